// Stand-in for net.minecraft.world.entity.ai.navigation.PathNavigation (Minecraft 1.20.1): whether the mob has a
// target it is walking to. No path is computed.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Mob;

public class PathNavigation {
    private boolean hasPath;

    public PathNavigation(Mob mob) {
    }

    /** moveTo */
    public boolean m_26519_(double x, double y, double z, double speed) {
        hasPath = true;
        return true;
    }

    /** isDone */
    public boolean m_26571_() {
        return !hasPath;
    }

    /** stop */
    public void m_26573_() {
        hasPath = false;
    }
}
