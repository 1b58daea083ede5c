// Stand-in for net.minecraft.world.level.pathfinder.BlockPathTypes (Minecraft 1.20.1): path node kinds and their default malus.
package net.minecraft.world.level.pathfinder;

public enum BlockPathTypes {
    OPEN(0.0F), WATER(8.0F), WATER_BORDER(8.0F), DANGER_FIRE(8.0F);

    private final float malus;

    BlockPathTypes(float malus) {
        this.malus = malus;
    }

    /** getMalus */
    public float m_77124_() {
        return malus;
    }
}
