// Stand-in for net.minecraft.world.level.block.state.BlockBehaviour (Minecraft 1.20.1): block properties and render shape.
package net.minecraft.world.level.block.state;

import net.minecraft.world.level.block.RenderShape;

/**
 * Properties keeps only collision, occlusion and strength; the game's Properties also carries
 * sound, light level, map colour and more.
 */
public abstract class BlockBehaviour {
    protected final Properties properties;

    protected BlockBehaviour(Properties properties) {
        this.properties = properties;
    }

    /** getRenderShape */
    public RenderShape m_7514_(BlockState state) {
        return RenderShape.MODEL;
    }

    public static class Properties {
        boolean hasCollision = true;
        boolean canOcclude = true;
        float destroyTime;
        float explosionResistance;

        /** of */
        public static Properties m_284310_() {
            return new Properties();
        }

        /** noCollission */
        public Properties m_60910_() {
            this.hasCollision = false;
            this.canOcclude = false;
            return this;
        }

        /** noOcclusion */
        public Properties m_60955_() {
            this.canOcclude = false;
            return this;
        }

        /** strength */
        public Properties m_60978_(float strength) {
            this.destroyTime = strength;
            this.explosionResistance = strength;
            return this;
        }
    }
}
