// Stand-in for net.minecraft.world.entity.ai.goal.PanicGoal (Minecraft 1.20.1): runs when hurt.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.PathfinderMob;

public class PanicGoal extends Goal {
    public PanicGoal(PathfinderMob mob, double speedModifier) {
    }
}
