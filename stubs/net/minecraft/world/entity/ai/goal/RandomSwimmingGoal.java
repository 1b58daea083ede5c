// Stand-in for net.minecraft.world.entity.ai.goal.RandomSwimmingGoal (Minecraft 1.20.1): wanders in water.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.PathfinderMob;

/**
 * Seeks no water, unlike the game's goal.
 */
public class RandomSwimmingGoal extends RandomStrollGoal {
    public RandomSwimmingGoal(PathfinderMob mob, double speedModifier, int interval) {
        super(mob, speedModifier, interval);
    }
}
