// Stand-in for net.minecraft.world.entity.ai.goal.Goal (Minecraft 1.20.1): a behaviour a mob may run.
package net.minecraft.world.entity.ai.goal;

public abstract class Goal {
    /** canUse */
    public boolean m_8036_() {
        return false;
    }
}
