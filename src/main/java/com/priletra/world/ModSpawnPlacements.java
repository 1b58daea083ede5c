/*
 * Registers where the mod's twenty-one creature types may naturally spawn, using Forge's spawn
 * placement event on the mod bus. Each registration ties one entity type to a placement kind, a
 * heightmap that sets the starting height of a spawn column, and a static predicate on that
 * entity's own class that accepts or rejects a candidate position. Twenty types use ground
 * placement; the last, the sea monkey, uses in-water placement. The handler keeps no state and
 * only passes registrations to the event.
 */
package com.priletra.world;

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
import com.priletra.init.ModEntities;

import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.event.entity.SpawnPlacementRegisterEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * The MOD bus is required because SpawnPlacementRegisterEvent is posted on the mod event bus.
 * Subscribing on the Forge bus would leave this handler uncalled and none of these predicates
 * installed.
 */
@Mod.EventBusSubscriber(modid = "priletra", bus = Mod.EventBusSubscriber.Bus.MOD)
public class ModSpawnPlacements {

    /**
     * Every entry uses Operation.OR. Each check is combined with any predicate already registered
     * for that type, and a spawn goes ahead if either one passes.
     */
    @SubscribeEvent
    public static void registerSpawnPlacements(SpawnPlacementRegisterEvent event) {
        // Register spawn placements for land animals
        event.register(
            ModEntities.AUSTRALASIAN_SHOVELER.get(),
            SpawnPlacements.Type.ON_GROUND,
            Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
            AustralasianShovelerEntity::checkShovelerSpawnRules,
            SpawnPlacementRegisterEvent.Operation.OR
        );
        // Calling get() inside the handler, rather than storing it in a static field, resolves the
        // entity type only when the event fires, not when this class loads.
        event.register(
            ModEntities.BELLS_HINGEBACK_TORTOISE.get(),
            SpawnPlacements.Type.ON_GROUND,
            Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
            BellsHingebackTortoiseEntity::checkBellsHingebackSpawnRules,
            SpawnPlacementRegisterEvent.Operation.OR
        );
        // ON_GROUND is used here as for every land type. A candidate position is accepted only
        // where the block below can be stood on, and the entity's predicate then adds its own
        // tests on top.
        event.register(
            ModEntities.BRIDLED_TERN.get(),
            SpawnPlacements.Type.ON_GROUND,
            Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
            BridledTernEntity::checkTernSpawnRules,
            SpawnPlacementRegisterEvent.Operation.OR
        );
        // The heightmap ignores leaves, so a column's start height is the ground under a canopy,
        // not the treetops. With leaves at y=80 over grass at y=64, the search starts near y=65
        // instead of above the leaves.
        event.register(
            ModEntities.BROLGA.get(),
            SpawnPlacements.Type.ON_GROUND,
            Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
            BrolgaEntity::checkBrolgaSpawnRules,
            SpawnPlacementRegisterEvent.Operation.OR
        );
        event.register(
            ModEntities.BRUSH_BRONZEWING.get(),
            SpawnPlacements.Type.ON_GROUND,
            Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
            BrushBronzewingEntity::checkBronzewingSpawnRules,
            SpawnPlacementRegisterEvent.Operation.OR
        );
        event.register(
            ModEntities.SOUTHWESTERN_BROWN_BANDICOOT.get(),
            SpawnPlacements.Type.ON_GROUND,
            Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
            SouthwesternBrownBandicootEntity::checkBandicootSpawnRules,
            SpawnPlacementRegisterEvent.Operation.OR
        );
        // Every predicate passed here is a static method reference matching the event's spawn
        // predicate shape. A method whose signature drifts from that shape stops this call from
        // compiling.
        event.register(
            ModEntities.SPINY_LEAF_INSECT.get(),
            SpawnPlacements.Type.ON_GROUND,
            Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
            SpinyLeafInsectEntity::checkSpinyLeafInsectSpawnRules,
            SpawnPlacementRegisterEvent.Operation.OR
        );
        event.register(
            ModEntities.PATAS_MONKEY.get(),
            SpawnPlacements.Type.ON_GROUND,
            Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
            PatasMonkeyEntity::checkPatasMonkeySpawnRules,
            SpawnPlacementRegisterEvent.Operation.OR
        );
        event.register(
            ModEntities.GREEN_BACKED_TROGON.get(),
            SpawnPlacements.Type.ON_GROUND,
            Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
            GreenBackedTrogonEntity::checkTrogonSpawnRules,
            SpawnPlacementRegisterEvent.Operation.OR
        );
        event.register(
            ModEntities.LUMBER_GRASSHOPPER.get(),
            SpawnPlacements.Type.ON_GROUND,
            Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
            LumberGrasshopperEntity::checkLumberGrasshopperSpawnRules,
            SpawnPlacementRegisterEvent.Operation.OR
        );
        event.register(
            ModEntities.BUSH_STONE_CURLEW.get(),
            SpawnPlacements.Type.ON_GROUND,
            Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
            BushStoneCurlewEntity::checkCurlewSpawnRules,
            SpawnPlacementRegisterEvent.Operation.OR
        );
        // Each entity type appears exactly once in this handler, so no OR merging happens among
        // these entries. Merging only combines a predicate here with one registered elsewhere for
        // the same type.
        event.register(
            ModEntities.DINGO.get(),
            SpawnPlacements.Type.ON_GROUND,
            Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
            DingoEntity::checkDingoSpawnRules,
            SpawnPlacementRegisterEvent.Operation.OR
        );
        // This entry and the western swamp tortoise both pass a method named
        // checkTortoiseSpawnRules, but each comes from its own class. Editing one tortoise's rules
        // leaves the other unchanged.
        event.register(
            ModEntities.GALAPAGOS_TORTOISE.get(),
            SpawnPlacements.Type.ON_GROUND,
            Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
            GalapagosTortoiseEntity::checkTortoiseSpawnRules,
            SpawnPlacementRegisterEvent.Operation.OR
        );
        event.register(
            ModEntities.NUMBAT.get(),
            SpawnPlacements.Type.ON_GROUND,
            Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
            NumbatEntity::checkNumbatSpawnRules,
            SpawnPlacementRegisterEvent.Operation.OR
        );
        event.register(
            ModEntities.SHORT_BEAKED_ECHIDNA.get(),
            SpawnPlacements.Type.ON_GROUND,
            Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
            ShortBeakedEchidnaEntity::checkEchidnaSpawnRules,
            SpawnPlacementRegisterEvent.Operation.OR
        );
        // Placement kind and heightmap are the same for all land entries. Only the predicate
        // differs, so per-species spawn conditions such as biome, light or nearby blocks live in
        // each entity class, not here.
        event.register(
            ModEntities.WATTLED_JACANA.get(),
            SpawnPlacements.Type.ON_GROUND,
            Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
            WattledJacanaEntity::checkJacanaSpawnRules,
            SpawnPlacementRegisterEvent.Operation.OR
        );
        event.register(
            ModEntities.WESTERN_SWAMP_TORTOISE.get(),
            SpawnPlacements.Type.ON_GROUND,
            Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
            WesternSwampTortoiseEntity::checkTortoiseSpawnRules,
            SpawnPlacementRegisterEvent.Operation.OR
        );
        event.register(
            ModEntities.COMMON_MARMOSET.get(),
            SpawnPlacements.Type.ON_GROUND,
            Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
            CommonMarmosetEntity::checkMarmosetSpawnRules,
            SpawnPlacementRegisterEvent.Operation.OR
        );
        // Changing a type's placement kind or heightmap here changes which positions reach its
        // predicate at all, so a predicate may never see positions it was written to accept.
        event.register(
            ModEntities.WOMBAT.get(),
            SpawnPlacements.Type.ON_GROUND,
            Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
            WombatEntity::checkWombatSpawnRules,
            SpawnPlacementRegisterEvent.Operation.OR
        );
        // Rakali is still registered ON_GROUND. Only the next entry switches to IN_WATER, which
        // requires water at the spawn position instead of solid ground below. It keeps the same
        // heightmap as the land entries.
        event.register(
            ModEntities.RAKALI.get(),
            SpawnPlacements.Type.ON_GROUND,
            Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
            RakaliEntity::checkRakaliSpawnRules,
            SpawnPlacementRegisterEvent.Operation.OR
        );

        // Register spawn placement for water animals (Sea Monkey)
        event.register(
            ModEntities.SEA_MONKEY.get(),
            SpawnPlacements.Type.IN_WATER,
            Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
            SeaMonkeyEntity::checkSeaMonkeySpawnRules,
            SpawnPlacementRegisterEvent.Operation.OR
        );
    }
}
