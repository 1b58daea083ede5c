/*
 * Feeds the mod's content into Forge loading in two stages on the mod bus. First, the constructor
 * attaches five deferred registers, so their entries are created when the registry events fire.
 * Then registerAttributes runs on the attribute event and reads the entity registry objects that
 * the first stage filled. The listener only works because ModEntities.ENTITY_TYPES was attached to
 * the same bus. PriletraModTest checks both stages: the registered counts for each register, and
 * each spawned mob's attributes against its own class.
 */
package com.priletra;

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
import com.priletra.init.ModBlockEntities;
import com.priletra.init.ModBlocks;
import com.priletra.init.ModCreativeTabs;
import com.priletra.init.ModEntities;
import com.priletra.init.ModItems;

import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

/**
 * The mod's entry point: Forge builds it once, and it hands the registers and the attribute
 * listener to the mod bus. ModSpawnPlacements and the client's ClientSetup subscribe themselves.
 */
@Mod("priletra")
public class PriletraMod {

    /**
     * The registers have to be attached here, before the registry events fire, since their
     * RegistryObjects only receive values during those events.
     */
    public PriletraMod() {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();
        // Blocks, items, entity types, block entities and tabs each come from their own init
        // class; the registration test expects 3, 25, 21, 2 and 1 entries from them, in that order
        // of calls.
        ModBlocks.BLOCKS.register(modEventBus);
        ModItems.ITEMS.register(modEventBus);
        ModEntities.ENTITY_TYPES.register(modEventBus);
        ModBlockEntities.BLOCK_ENTITIES.register(modEventBus);
        ModCreativeTabs.CREATIVE_MODE_TABS.register(modEventBus);
        // The method reference's parameter type tells Forge which event to deliver, so
        // registerAttributes runs only for EntityAttributeCreationEvent.
        modEventBus.addListener(this::registerAttributes);
    }

    /**
     * A living entity type can't be created without its attributes, so every type gets the
     * supplier its class builds.
     */
    private void registerAttributes(EntityAttributeCreationEvent event) {
        // Each put pairs a type with the AttributeSupplier that its own class's builder yields.
        // PriletraModTest spawns every type and compares two attribute values with its class's
        // supplier, so putting another class's createAttributes on a line makes that type's check
        // fail, with the type id as the message. A new entity type needs a line here as well as in
        // ModEntities.
        event.put(ModEntities.AUSTRALASIAN_SHOVELER.get(), AustralasianShovelerEntity.createAttributes().m_22265_());
        event.put(ModEntities.BELLS_HINGEBACK_TORTOISE.get(), BellsHingebackTortoiseEntity.createAttributes().m_22265_());
        event.put(ModEntities.BRIDLED_TERN.get(), BridledTernEntity.createAttributes().m_22265_());
        event.put(ModEntities.BROLGA.get(), BrolgaEntity.createAttributes().m_22265_());
        event.put(ModEntities.BRUSH_BRONZEWING.get(), BrushBronzewingEntity.createAttributes().m_22265_());
        event.put(ModEntities.BUSH_STONE_CURLEW.get(), BushStoneCurlewEntity.createAttributes().m_22265_());
        event.put(ModEntities.COMMON_MARMOSET.get(), CommonMarmosetEntity.createAttributes().m_22265_());
        event.put(ModEntities.DINGO.get(), DingoEntity.createAttributes().m_22265_());
        event.put(ModEntities.SHORT_BEAKED_ECHIDNA.get(), ShortBeakedEchidnaEntity.createAttributes().m_22265_());
        event.put(ModEntities.GALAPAGOS_TORTOISE.get(), GalapagosTortoiseEntity.createAttributes().m_22265_());
        event.put(ModEntities.GREEN_BACKED_TROGON.get(), GreenBackedTrogonEntity.createAttributes().m_22265_());
        event.put(ModEntities.LUMBER_GRASSHOPPER.get(), LumberGrasshopperEntity.createAttributes().m_22265_());
        event.put(ModEntities.NUMBAT.get(), NumbatEntity.createAttributes().m_22265_());
        event.put(ModEntities.PATAS_MONKEY.get(), PatasMonkeyEntity.createAttributes().m_22265_());
        event.put(ModEntities.RAKALI.get(), RakaliEntity.createAttributes().m_22265_());
        event.put(ModEntities.SEA_MONKEY.get(), SeaMonkeyEntity.createAttributes().m_22265_());
        event.put(ModEntities.SOUTHWESTERN_BROWN_BANDICOOT.get(), SouthwesternBrownBandicootEntity.createAttributes().m_22265_());
        event.put(ModEntities.SPINY_LEAF_INSECT.get(), SpinyLeafInsectEntity.createAttributes().m_22265_());
        event.put(ModEntities.WATTLED_JACANA.get(), WattledJacanaEntity.createAttributes().m_22265_());
        event.put(ModEntities.WESTERN_SWAMP_TORTOISE.get(), WesternSwampTortoiseEntity.createAttributes().m_22265_());
        event.put(ModEntities.WOMBAT.get(), WombatEntity.createAttributes().m_22265_());
    }
}
