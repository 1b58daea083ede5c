package com.priletra.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

/**
 * A block that holds a GeckoLib block entity, which draws it, so the block itself renders as an
 * animated entity block. The red panda bracelet and the drinking fountain are both of this kind.
 */
public class AnimatedEntityBlock extends Block implements EntityBlock {
    private final BlockEntityType.BlockEntitySupplier<?> blockEntitySupplier;

    public AnimatedEntityBlock(Properties properties, BlockEntityType.BlockEntitySupplier<?> blockEntitySupplier) {
        super(properties);
        this.blockEntitySupplier = blockEntitySupplier;
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return blockEntitySupplier.m_155267_(pos, state);
    }

    @Override
    public RenderShape m_7514_(BlockState state) {
        return RenderShape.ENTITYBLOCK_ANIMATED;
    }
}
