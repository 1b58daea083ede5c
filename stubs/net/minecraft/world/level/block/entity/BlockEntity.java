// Stand-in for net.minecraft.world.level.block.entity.BlockEntity (Minecraft 1.20.1): the entity held at a block.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

public class BlockEntity {
    private final BlockEntityType<?> type;

    /**
     * Position and state are not kept, unlike the game's block entity.
     */
    public BlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        if (!type.m_155262_(state))
            throw new IllegalStateException("Invalid block entity " + type + " for block " + state);
        this.type = type;
    }

    /** getType */
    public BlockEntityType<?> m_58903_() {
        return type;
    }

}
