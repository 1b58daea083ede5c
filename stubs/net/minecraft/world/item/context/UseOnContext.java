// Stand-in for net.minecraft.world.item.context.UseOnContext (Minecraft 1.20.1): an item used on the top of a block.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

public class UseOnContext {
    private final Level level;
    private final BlockPos clickedPos;

    public UseOnContext(Level level, BlockPos clickedPos) {
        this.level = level;
        this.clickedPos = clickedPos;
    }

    /** getLevel */
    public Level m_43725_() {
        return level;
    }

    /** getClickedPos */
    public BlockPos m_8083_() {
        return clickedPos;
    }
}
