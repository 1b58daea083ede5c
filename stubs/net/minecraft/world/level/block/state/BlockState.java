// Stand-in for net.minecraft.world.level.block.state.BlockState (Minecraft 1.20.1), with the BlockStateBase
// reads the mod makes: its block, tags, solidity and fluid.
package net.minecraft.world.level.block.state;

import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.material.FluidState;

public class BlockState {
    private final Block block;
    private final FluidState fluid;

    public BlockState(Block block, FluidState fluid) {
        this.block = block;
        this.fluid = fluid;
    }

    /** getBlock */
    public Block m_60734_() {
        return block;
    }

    /** is(block) */
    public boolean m_60713_(Block other) {
        return block == other;
    }

    /** is(tag) */
    public boolean m_204336_(TagKey<Block> tag) {
        return Blocks.isInTag(block, tag);
    }

    /** isSolid: a block with collision that is no fluid */
    public boolean m_280296_() {
        return block.properties.hasCollision && fluid.m_76178_();
    }

    /** getFluidState */
    public FluidState m_60819_() {
        return fluid;
    }

    @Override
    public String toString() {
        return "Block{" + block + "}";
    }
}
