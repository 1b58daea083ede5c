// Stand-in for net.minecraft.world.item.BlockItem (Minecraft 1.20.1): the item that places a block.
package net.minecraft.world.item;

import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Block;

public class BlockItem extends Item {
    private final Block block;

    public BlockItem(Block block, Properties properties) {
        super(properties);
        this.block = block;
        f_41373_.put(block, this);
    }

    /** useOn: places the block on top of the block clicked */
    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        context.m_43725_().m_7731_(context.m_8083_().m_7494_(), block.m_49966_(), 3);
        return InteractionResult.m_19078_(context.m_43725_().f_46443_);
    }
}
