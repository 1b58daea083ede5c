package com.priletra.block;

import com.priletra.block.entity.RedPandaBraceletBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Holds a RedPandaBraceletBlockEntity, which GeckoLib draws, so the block itself renders as an animated
 * entity block.
 */
public class RedPandaBraceletBlock extends Block implements EntityBlock {

    public RedPandaBraceletBlock(Properties properties) {
        super(properties);
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new RedPandaBraceletBlockEntity(pos, state);
    }

    @Override
    public RenderShape m_7514_(BlockState state) {
        return RenderShape.ENTITYBLOCK_ANIMATED;
    }
}
