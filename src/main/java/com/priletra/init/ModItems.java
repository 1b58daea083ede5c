/*
 * Registers the mod's items in the "priletra" namespace: twenty-one spawn eggs, one for each type
 * in ModEntities, three block items for blocks from ModBlocks, and the hose. Each entry is a
 * supplier that Forge calls during item registration. ModCreativeTabs lists everything in ITEMS,
 * so each new field here also appears in that tab.
 */
package com.priletra.init;

import com.priletra.item.HoseItem;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraftforge.common.ForgeSpawnEggItem;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Holds only static RegistryObject fields; get() on any of them works only after the item registry
 * event has run.
 */
public class ModItems {
    /**
     * Each path sits in the "priletra" namespace, so "dingo_spawn_egg" becomes
     * "priletra:dingo_spawn_egg". Item models and language keys are looked up by that id.
     */
    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(ForgeRegistries.ITEMS, "priletra");

    /**
     * ForgeSpawnEggItem takes the RegistryObject itself, not its get(), so the entity type is
     * looked up later rather than while items register. The two hex ints are the egg's background
     * and highlight colours, and the entity class must be a Mob subtype for the call to compile.
     */
    public static final RegistryObject<Item> AUSTRALASIAN_SHOVELER_SPAWN_EGG = ITEMS.register(
            "australasian_shoveler_spawn_egg", () -> new ForgeSpawnEggItem(ModEntities.AUSTRALASIAN_SHOVELER, 0x5C4033, 0x4A90D9, new Item.Properties()));

    public static final RegistryObject<Item> BELLS_HINGEBACK_TORTOISE_SPAWN_EGG = ITEMS.register(
            "bells_hingeback_tortoise_spawn_egg", () -> new ForgeSpawnEggItem(ModEntities.BELLS_HINGEBACK_TORTOISE, 0x30251B, 0xC9953F, new Item.Properties()));

    public static final RegistryObject<Item> BRIDLED_TERN_SPAWN_EGG = ITEMS.register(
            "bridled_tern_spawn_egg", () -> new ForgeSpawnEggItem(ModEntities.BRIDLED_TERN, 0x3D4142, 0xF5F5F0, new Item.Properties()));

    /**
     * Each egg path is its entity's path plus "_spawn_egg", here "brolga" giving
     * "priletra:brolga_spawn_egg".
     */
    public static final RegistryObject<Item> BROLGA_SPAWN_EGG = ITEMS.register(
            "brolga_spawn_egg", () -> new ForgeSpawnEggItem(ModEntities.BROLGA, 0x8A8A8A, 0xBF3030, new Item.Properties()));

    public static final RegistryObject<Item> BRUSH_BRONZEWING_SPAWN_EGG = ITEMS.register(
            "brush_bronzewing_spawn_egg", () -> new ForgeSpawnEggItem(ModEntities.BRUSH_BRONZEWING, 0x7A4A32, 0xC4956A, new Item.Properties()));

    public static final RegistryObject<Item> BUSH_STONE_CURLEW_SPAWN_EGG = ITEMS.register(
            "bush_stone_curlew_spawn_egg", () -> new ForgeSpawnEggItem(ModEntities.BUSH_STONE_CURLEW, 0x8B7355, 0xE8E0B8, new Item.Properties()));

    public static final RegistryObject<Item> COMMON_MARMOSET_SPAWN_EGG = ITEMS.register(
            "common_marmoset_spawn_egg", () -> new ForgeSpawnEggItem(ModEntities.COMMON_MARMOSET, 0x8C8378, 0xEDE8DC, new Item.Properties()));

    public static final RegistryObject<Item> DINGO_SPAWN_EGG = ITEMS.register(
            "dingo_spawn_egg", () -> new ForgeSpawnEggItem(ModEntities.DINGO, 0xB46E32, 0xE5CFAD, new Item.Properties()));

    public static final RegistryObject<Item> SHORT_BEAKED_ECHIDNA_SPAWN_EGG = ITEMS.register(
            "short_beaked_echidna_spawn_egg", () -> new ForgeSpawnEggItem(ModEntities.SHORT_BEAKED_ECHIDNA, 0x3D3530, 0xE8D5A0, new Item.Properties()));

    public static final RegistryObject<Item> GALAPAGOS_TORTOISE_SPAWN_EGG = ITEMS.register(
            "galapagos_tortoise_spawn_egg", () -> new ForgeSpawnEggItem(ModEntities.GALAPAGOS_TORTOISE, 0x4A4540, 0xA08060, new Item.Properties()));

    public static final RegistryObject<Item> GREEN_BACKED_TROGON_SPAWN_EGG = ITEMS.register(
            "green_backed_trogon_spawn_egg", () -> new ForgeSpawnEggItem(ModEntities.GREEN_BACKED_TROGON, 0x164C52, 0xE8AC24, new Item.Properties()));

    public static final RegistryObject<Item> LUMBER_GRASSHOPPER_SPAWN_EGG = ITEMS.register(
            "lumber_grasshopper_spawn_egg", () -> new ForgeSpawnEggItem(ModEntities.LUMBER_GRASSHOPPER, 0x171512, 0xD2A52C, new Item.Properties()));

    public static final RegistryObject<Item> NUMBAT_SPAWN_EGG = ITEMS.register(
            "numbat_spawn_egg", () -> new ForgeSpawnEggItem(ModEntities.NUMBAT, 0x91735A, 0xF5F5F0, new Item.Properties()));

    public static final RegistryObject<Item> PATAS_MONKEY_SPAWN_EGG = ITEMS.register(
            "patas_monkey_spawn_egg", () -> new ForgeSpawnEggItem(ModEntities.PATAS_MONKEY, 0xB86432, 0xE1C59A, new Item.Properties()));

    public static final RegistryObject<Item> RAKALI_SPAWN_EGG = ITEMS.register(
            "rakali_spawn_egg", () -> new ForgeSpawnEggItem(ModEntities.RAKALI, 0x3A342D, 0xE8E2CC, new Item.Properties()));

    /**
     * Its entity is the one WATER_AMBIENT type, yet the egg is built the same way as the CREATURE
     * eggs.
     */
    public static final RegistryObject<Item> SEA_MONKEY_SPAWN_EGG = ITEMS.register(
            "sea_monkey_spawn_egg", () -> new ForgeSpawnEggItem(ModEntities.SEA_MONKEY, 0xE57745, 0x2A2025, new Item.Properties()));

    public static final RegistryObject<Item> SOUTHWESTERN_BROWN_BANDICOOT_SPAWN_EGG = ITEMS.register(
            "southwestern_brown_bandicoot_spawn_egg", () -> new ForgeSpawnEggItem(ModEntities.SOUTHWESTERN_BROWN_BANDICOOT, 0x735F4B, 0xD7C3A5, new Item.Properties()));

    public static final RegistryObject<Item> SPINY_LEAF_INSECT_SPAWN_EGG = ITEMS.register(
            "spiny_leaf_insect_spawn_egg", () -> new ForgeSpawnEggItem(ModEntities.SPINY_LEAF_INSECT, 0x8C694B, 0x967350, new Item.Properties()));

    public static final RegistryObject<Item> WATTLED_JACANA_SPAWN_EGG = ITEMS.register(
            "wattled_jacana_spawn_egg", () -> new ForgeSpawnEggItem(ModEntities.WATTLED_JACANA, 0x19141C, 0x8A3A26, new Item.Properties()));

    public static final RegistryObject<Item> WESTERN_SWAMP_TORTOISE_SPAWN_EGG = ITEMS.register(
            "western_swamp_tortoise_spawn_egg", () -> new ForgeSpawnEggItem(ModEntities.WESTERN_SWAMP_TORTOISE, 0x2D2319, 0xB4A078, new Item.Properties()));

    public static final RegistryObject<Item> WOMBAT_SPAWN_EGG = ITEMS.register(
            "wombat_spawn_egg", () -> new ForgeSpawnEggItem(ModEntities.WOMBAT, 0x6B5A48, 0x3E3228, new Item.Properties()));

    /**
     * Blocks register before items, so each BlockItem can take its block with get().
     */
    public static final RegistryObject<Item> RED_PANDA_BRACELET = ITEMS.register(
            "red_panda_bracelet", () -> new BlockItem(ModBlocks.RED_PANDA_BRACELET.get(), new Item.Properties()));

    /**
     * Carries the same block that ModBlockEntities pairs with its drinking fountain block entity
     * type.
     */
    public static final RegistryObject<Item> DRINKING_FOUNTAIN = ITEMS.register(
            "drinking_fountain", () -> new BlockItem(ModBlocks.DRINKING_FOUNTAIN.get(), new Item.Properties()));

    /**
     * ModCreativeTabs builds its icon stack from ModBlocks.LEUCOBRYUM_ALBIDUM, and that stack
     * takes its item from the block, so the tab icon depends on this registration.
     */
    public static final RegistryObject<Item> LEUCOBRYUM_ALBIDUM = ITEMS.register(
            "leucobryum_albidum", () -> new BlockItem(ModBlocks.LEUCOBRYUM_ALBIDUM.get(), new Item.Properties()));

    /**
     * The only entry that is neither a spawn egg nor a block item, and the only one whose
     * Item.Properties gets a further call, m_41487_(1).
     */
    public static final RegistryObject<Item> HOSE = ITEMS.register(
            "hose", () -> new HoseItem(new Item.Properties().m_41487_(1))
    );
}
