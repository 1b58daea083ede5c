// Stand-in for net.minecraft.world.item.ItemStack (Minecraft 1.20.1): a count of one item.
package net.minecraft.world.item;

import net.minecraft.world.level.ItemLike;

public final class ItemStack {
    /** EMPTY */
    public static final ItemStack f_41583_ = new ItemStack((ItemLike) null);
    private final Item item;
    private final int count;

    public ItemStack(ItemLike item) {
        this(item, 1);
    }

    public ItemStack(ItemLike item, int count) {
        this.item = item == null ? null : item.m_5456_();
        this.count = this.item == null ? 0 : count;
    }

    /** getItem */
    public Item m_41720_() {
        return item;
    }

    /** isEmpty */
    public boolean m_41619_() {
        // There is no air check here, unlike the game, which also counts an air stack as empty.
        return item == null || count <= 0;
    }

    /** is(item) */
    public boolean m_150930_(Item other) {
        return !m_41619_() && item == other;
    }
}
