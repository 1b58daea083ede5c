/*
 * Declares the mod's twenty-one mob types, each a lazily built EntityType that pairs an entity
 * constructor with a path in the "priletra" namespace. Nothing is built until ENTITY_TYPES is
 * attached to the mod event bus and the registry event calls each supplier; calling get() on a
 * RegistryObject before then throws. ModItems hands these RegistryObjects to its spawn eggs, and
 * saved entities are found again by the same ids, so renaming a path breaks both.
 */
package com.priletra.init;

import com.priletra.entity.AustralasianShovelerEntity;
import com.priletra.entity.BellsHingebackTortoiseEntity;
import com.priletra.entity.BridledTernEntity;
import com.priletra.entity.BrolgaEntity;
import com.priletra.entity.BrushBronzewingEntity;
import com.priletra.entity.BushStoneCurlewEntity;
import com.priletra.entity.CommonMarmosetEntity;
import com.priletra.entity.DingoEntity;
import com.priletra.entity.GalapagosTortoiseEntity;
import com.priletra.entity.GreenBackedTrogonEntity;
import com.priletra.entity.LumberGrasshopperEntity;
import com.priletra.entity.NumbatEntity;
import com.priletra.entity.PatasMonkeyEntity;
import com.priletra.entity.RakaliEntity;
import com.priletra.entity.SeaMonkeyEntity;
import com.priletra.entity.ShortBeakedEchidnaEntity;
import com.priletra.entity.SouthwesternBrownBandicootEntity;
import com.priletra.entity.SpinyLeafInsectEntity;
import com.priletra.entity.WattledJacanaEntity;
import com.priletra.entity.WesternSwampTortoiseEntity;
import com.priletra.entity.WombatEntity;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Every field follows one pattern: a path, then a supplier that passes the constructor and a
 * MobCategory, two floats to m_20699_, an int to m_20702_ and the full id string to m_20712_. Only
 * SEA_MONKEY differs in category and int.
 */
public class ModEntities {
    /**
     * Each register call below puts "priletra:" before its path, so "wombat" becomes
     * "priletra:wombat"; a repeated path fails registration.
     */
    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES =
            DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "priletra");

    /**
     * AustralasianShovelerEntity::new is handed over as the factory the type uses to make each
     * instance, so the class needs a constructor that fits the builder's factory type, or this
     * line does not compile.
     */
    public static final RegistryObject<EntityType<AustralasianShovelerEntity>> AUSTRALASIAN_SHOVELER =
            ENTITY_TYPES.register("australasian_shoveler", () -> EntityType.Builder.m_20704_(AustralasianShovelerEntity::new, MobCategory.CREATURE)
                    .m_20699_(.6f, .5f).m_20702_(10).m_20712_(new ResourceLocation("priletra", "australasian_shoveler").toString()));

    /**
     * The path is written twice in each entry, once for register and once inside the
     * ResourceLocation, so renaming a species means editing both strings to keep them equal.
     */
    public static final RegistryObject<EntityType<BellsHingebackTortoiseEntity>> BELLS_HINGEBACK_TORTOISE =
            ENTITY_TYPES.register("bells_hingeback_tortoise", () -> EntityType.Builder.m_20704_(BellsHingebackTortoiseEntity::new, MobCategory.CREATURE)
                    .m_20699_(.55f, .34f).m_20702_(10).m_20712_(new ResourceLocation("priletra", "bells_hingeback_tortoise").toString()));

    /**
     * Sits in MobCategory.CREATURE, as does every entry except SEA_MONKEY.
     */
    public static final RegistryObject<EntityType<BridledTernEntity>> BRIDLED_TERN =
            ENTITY_TYPES.register("bridled_tern", () -> EntityType.Builder.m_20704_(BridledTernEntity::new, MobCategory.CREATURE)
                    .m_20699_(.4f, .4f).m_20702_(10).m_20712_(new ResourceLocation("priletra", "bridled_tern").toString()));

    /**
     * Its second float, 1.8f, is the largest second value in the file; the float pair changes per
     * species while the m_20702_ value stays 10 for all but one entry.
     */
    public static final RegistryObject<EntityType<BrolgaEntity>> BROLGA =
            ENTITY_TYPES.register("brolga", () -> EntityType.Builder.m_20704_(BrolgaEntity::new, MobCategory.CREATURE)
                    .m_20699_(.8f, 1.8f).m_20702_(10).m_20712_(new ResourceLocation("priletra", "brolga").toString()));

    public static final RegistryObject<EntityType<BrushBronzewingEntity>> BRUSH_BRONZEWING =
            ENTITY_TYPES.register("brush_bronzewing", () -> EntityType.Builder.m_20704_(BrushBronzewingEntity::new, MobCategory.CREATURE)
                    .m_20699_(.45f, .5f).m_20702_(10).m_20712_(new ResourceLocation("priletra", "brush_bronzewing").toString()));

    public static final RegistryObject<EntityType<BushStoneCurlewEntity>> BUSH_STONE_CURLEW =
            ENTITY_TYPES.register("bush_stone_curlew", () -> EntityType.Builder.m_20704_(BushStoneCurlewEntity::new, MobCategory.CREATURE)
                    .m_20699_(.5f, .8f).m_20702_(10).m_20712_(new ResourceLocation("priletra", "bush_stone_curlew").toString()));

    /**
     * Shares the float pair .5f, .6f with WATTLED_JACANA; values may repeat across entries, unlike
     * paths, which must be unique within ENTITY_TYPES.
     */
    public static final RegistryObject<EntityType<CommonMarmosetEntity>> COMMON_MARMOSET =
            ENTITY_TYPES.register("common_marmoset", () -> EntityType.Builder.m_20704_(CommonMarmosetEntity::new, MobCategory.CREATURE)
                    .m_20699_(.5f, .6f).m_20702_(10).m_20712_(new ResourceLocation("priletra", "common_marmoset").toString()));

    /**
     * new ResourceLocation("priletra", "dingo").toString() yields
     * "priletra:dingo". This matches the id the register call builds from the same
     * namespace and path.
     */
    public static final RegistryObject<EntityType<DingoEntity>> DINGO =
            ENTITY_TYPES.register("dingo", () -> EntityType.Builder.m_20704_(DingoEntity::new, MobCategory.CREATURE)
                    .m_20699_(.8f, 1.3f).m_20702_(10).m_20712_(new ResourceLocation("priletra", "dingo").toString()));

    /**
     * Field order does not feed into the ids, so entries can move within the class without
     * changing saved data.
     */
    public static final RegistryObject<EntityType<ShortBeakedEchidnaEntity>> SHORT_BEAKED_ECHIDNA =
            ENTITY_TYPES.register("short_beaked_echidna", () -> EntityType.Builder.m_20704_(ShortBeakedEchidnaEntity::new, MobCategory.CREATURE)
                    .m_20699_(.6f, .4f).m_20702_(10).m_20712_(new ResourceLocation("priletra", "short_beaked_echidna").toString()));

    /**
     * Its first float, 1.2f, is the only first value above 1 in the file.
     */
    public static final RegistryObject<EntityType<GalapagosTortoiseEntity>> GALAPAGOS_TORTOISE =
            ENTITY_TYPES.register("galapagos_tortoise", () -> EntityType.Builder.m_20704_(GalapagosTortoiseEntity::new, MobCategory.CREATURE)
                    .m_20699_(1.2f, 1f).m_20702_(10).m_20712_(new ResourceLocation("priletra", "galapagos_tortoise").toString()));

    public static final RegistryObject<EntityType<GreenBackedTrogonEntity>> GREEN_BACKED_TROGON =
            ENTITY_TYPES.register("green_backed_trogon", () -> EntityType.Builder.m_20704_(GreenBackedTrogonEntity::new, MobCategory.CREATURE)
                    .m_20699_(.45f, .65f).m_20702_(10).m_20712_(new ResourceLocation("priletra", "green_backed_trogon").toString()));

    public static final RegistryObject<EntityType<LumberGrasshopperEntity>> LUMBER_GRASSHOPPER =
            ENTITY_TYPES.register("lumber_grasshopper", () -> EntityType.Builder.m_20704_(LumberGrasshopperEntity::new, MobCategory.CREATURE)
                    .m_20699_(.85f, .48f).m_20702_(10).m_20712_(new ResourceLocation("priletra", "lumber_grasshopper").toString()));

    public static final RegistryObject<EntityType<NumbatEntity>> NUMBAT =
            ENTITY_TYPES.register("numbat", () -> EntityType.Builder.m_20704_(NumbatEntity::new, MobCategory.CREATURE)
                    .m_20699_(.5f, .4f).m_20702_(10).m_20712_(new ResourceLocation("priletra", "numbat").toString()));

    public static final RegistryObject<EntityType<PatasMonkeyEntity>> PATAS_MONKEY =
            ENTITY_TYPES.register("patas_monkey", () -> EntityType.Builder.m_20704_(PatasMonkeyEntity::new, MobCategory.CREATURE)
                    .m_20699_(.75f, 1.25f).m_20702_(10).m_20712_(new ResourceLocation("priletra", "patas_monkey").toString()));

    public static final RegistryObject<EntityType<RakaliEntity>> RAKALI =
            ENTITY_TYPES.register("rakali", () -> EntityType.Builder.m_20704_(RakaliEntity::new, MobCategory.CREATURE)
                    .m_20699_(.7f, .45f).m_20702_(10).m_20712_(new ResourceLocation("priletra", "rakali").toString()));

    /**
     * The only entry in MobCategory.WATER_AMBIENT and the only one passing 8 instead of 10 to
     * m_20702_; its first float, .22f, is the smallest first value here.
     */
    public static final RegistryObject<EntityType<SeaMonkeyEntity>> SEA_MONKEY =
            ENTITY_TYPES.register("sea_monkey", () -> EntityType.Builder.m_20704_(SeaMonkeyEntity::new, MobCategory.WATER_AMBIENT)
                    .m_20699_(.22f, .22f).m_20702_(8).m_20712_(new ResourceLocation("priletra", "sea_monkey").toString()));

    public static final RegistryObject<EntityType<SouthwesternBrownBandicootEntity>> SOUTHWESTERN_BROWN_BANDICOOT =
            ENTITY_TYPES.register("southwestern_brown_bandicoot", () -> EntityType.Builder.m_20704_(SouthwesternBrownBandicootEntity::new, MobCategory.CREATURE)
                    .m_20699_(.5f, .35f).m_20702_(10).m_20712_(new ResourceLocation("priletra", "southwestern_brown_bandicoot").toString()));

    public static final RegistryObject<EntityType<SpinyLeafInsectEntity>> SPINY_LEAF_INSECT =
            ENTITY_TYPES.register("spiny_leaf_insect", () -> EntityType.Builder.m_20704_(SpinyLeafInsectEntity::new, MobCategory.CREATURE)
                    .m_20699_(.6f, .4f).m_20702_(10).m_20712_(new ResourceLocation("priletra", "spiny_leaf_insect").toString()));

    public static final RegistryObject<EntityType<WattledJacanaEntity>> WATTLED_JACANA =
            ENTITY_TYPES.register("wattled_jacana", () -> EntityType.Builder.m_20704_(WattledJacanaEntity::new, MobCategory.CREATURE)
                    .m_20699_(.5f, .6f).m_20702_(10).m_20712_(new ResourceLocation("priletra", "wattled_jacana").toString()));

    /**
     * Its second float, .2f, is the smallest second value in the file.
     */
    public static final RegistryObject<EntityType<WesternSwampTortoiseEntity>> WESTERN_SWAMP_TORTOISE =
            ENTITY_TYPES.register("western_swamp_tortoise", () -> EntityType.Builder.m_20704_(WesternSwampTortoiseEntity::new, MobCategory.CREATURE)
                    .m_20699_(.32f, .2f).m_20702_(10).m_20712_(new ResourceLocation("priletra", "western_swamp_tortoise").toString()));

    /**
     * A new species that should also have a spawn egg needs a matching field in ModItems that
     * passes this kind of RegistryObject.
     */
    public static final RegistryObject<EntityType<WombatEntity>> WOMBAT =
            ENTITY_TYPES.register("wombat", () -> EntityType.Builder.m_20704_(WombatEntity::new, MobCategory.CREATURE)
                    .m_20699_(.9f, .7f).m_20702_(10).m_20712_(new ResourceLocation("priletra", "wombat").toString()));
}
