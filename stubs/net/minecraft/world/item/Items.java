// Stand-in for net.minecraft.world.item.Items (Minecraft 1.20.1): the vanilla items the mod names.
package net.minecraft.world.item;

/**
 * Each entry is a plain Item with default properties and no block or food behind it, unlike the
 * game, where the block ones are BlockItems that place their block and the foods carry food
 * properties. So here no Block's asItem returns any of these items.
 */
public final class Items {
    /** GRASS */
    public static final Item f_41864_ = new Item(new Item.Properties());
    /** SEAGRASS */
    public static final Item f_41867_ = new Item(new Item.Properties());
    /** OAK_LEAVES */
    public static final Item f_41896_ = new Item(new Item.Properties());
    /** BIRCH_LEAVES */
    public static final Item f_41898_ = new Item(new Item.Properties());
    /** JUNGLE_LEAVES */
    public static final Item f_41899_ = new Item(new Item.Properties());
    /** ACACIA_LEAVES */
    public static final Item f_41900_ = new Item(new Item.Properties());
    /** DARK_OAK_LEAVES */
    public static final Item f_41901_ = new Item(new Item.Properties());
    /** KELP */
    public static final Item f_41910_ = new Item(new Item.Properties());
    /** DANDELION */
    public static final Item f_41939_ = new Item(new Item.Properties());
    /** BROWN_MUSHROOM */
    public static final Item f_41952_ = new Item(new Item.Properties());
    /** RED_MUSHROOM */
    public static final Item f_41953_ = new Item(new Item.Properties());
    /** CACTUS */
    public static final Item f_41982_ = new Item(new Item.Properties());
    /** HAY_BLOCK */
    public static final Item f_42129_ = new Item(new Item.Properties());
    /** WHEAT_SEEDS */
    public static final Item f_42404_ = new Item(new Item.Properties());
    /** WHEAT */
    public static final Item f_42405_ = new Item(new Item.Properties());
    /** APPLE */
    public static final Item f_42410_ = new Item(new Item.Properties());
    /** COD */
    public static final Item f_42526_ = new Item(new Item.Properties());
    /** SALMON */
    public static final Item f_42527_ = new Item(new Item.Properties());
    /** TROPICAL_FISH */
    public static final Item f_42528_ = new Item(new Item.Properties());
    /** MELON_SLICE */
    public static final Item f_42575_ = new Item(new Item.Properties());
    /** PUMPKIN_SEEDS */
    public static final Item f_42577_ = new Item(new Item.Properties());
    /** MELON_SEEDS */
    public static final Item f_42578_ = new Item(new Item.Properties());
    /** BEEF */
    public static final Item f_42579_ = new Item(new Item.Properties());
    /** CHICKEN */
    public static final Item f_42581_ = new Item(new Item.Properties());
    /** SPIDER_EYE */
    public static final Item f_42591_ = new Item(new Item.Properties());
    /** FERMENTED_SPIDER_EYE */
    public static final Item f_42592_ = new Item(new Item.Properties());
    /** CARROT */
    public static final Item f_42619_ = new Item(new Item.Properties());
    /** POTATO */
    public static final Item f_42620_ = new Item(new Item.Properties());
    /** MUTTON */
    public static final Item f_42658_ = new Item(new Item.Properties());
    /** RABBIT */
    public static final Item f_42697_ = new Item(new Item.Properties());
    /** BEETROOT */
    public static final Item f_42732_ = new Item(new Item.Properties());
    /** BEETROOT_SEEDS */
    public static final Item f_42733_ = new Item(new Item.Properties());
    /** SWEET_BERRIES */
    public static final Item f_42780_ = new Item(new Item.Properties());
    /** GLOW_BERRIES */
    public static final Item f_151079_ = new Item(new Item.Properties());
    /** MANGROVE_LEAVES */
    public static final Item f_220178_ = new Item(new Item.Properties());

    private Items() {}
}
