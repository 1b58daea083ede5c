// Stand-in for net.minecraft.world.entity.ai.goal.BreedGoal (Minecraft 1.20.1): seeks a mate.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.animal.Animal;

public class BreedGoal extends Goal {
    public BreedGoal(Animal animal, double speedModifier) {
    }
}
