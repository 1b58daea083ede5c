// Stand-in for net.minecraft.world.level.LevelAccessor (Minecraft 1.20.1), holding the BlockGetter and BlockAndTintGetter reads the mod makes.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;

public interface LevelAccessor {
    /** getBlockState */
    BlockState m_8055_(BlockPos pos);

    /** getFluidState */
    default FluidState m_6425_(BlockPos pos) {
        return m_8055_(pos).m_60819_();
    }

    /** getRawBrightness */
    int m_45524_(BlockPos pos, int skyDarken);
}
