// Stand-in for net.minecraft.world.level.block.Block (Minecraft 1.20.1): a block with its default state.
package net.minecraft.world.level.block;

import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;

public class Block extends BlockBehaviour implements ItemLike {
    private final BlockState defaultState;

    public Block(BlockBehaviour.Properties properties) {
        this(properties, FluidState.EMPTY);
    }

    Block(BlockBehaviour.Properties properties, FluidState fluid) {
        super(properties);
        this.defaultState = new BlockState(this, fluid);
    }

    /** defaultBlockState */
    public BlockState m_49966_() {
        return defaultState;
    }

    /** asItem: the BlockItem that places this block, if one was made */
    @Override
    public Item m_5456_() {
        return Item.f_41373_.get(this);
    }
}
