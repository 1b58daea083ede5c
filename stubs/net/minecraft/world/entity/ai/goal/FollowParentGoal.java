// Stand-in for net.minecraft.world.entity.ai.goal.FollowParentGoal (Minecraft 1.20.1): a young one follows its parent.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.animal.Animal;

public class FollowParentGoal extends Goal {
    public FollowParentGoal(Animal animal, double speedModifier) {
    }
}
