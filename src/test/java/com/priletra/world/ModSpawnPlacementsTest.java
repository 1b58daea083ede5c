/*
 * Checks the spawn placement registered for every mod entity type, first its placement type and
 * then its spawn rule, by calling SpawnPlacements against a level from TestWorld.level() for each
 * rule. Each Rule row names the blocks a species accepts, one it refuses and a light level it must
 * exceed. For each accepted block the loop shows that one light level above the limit spawns and
 * the limit itself does not. It then shows that the refused block stops a spawn even at light 15.
 */
package com.priletra.world;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.function.Supplier;

import com.priletra.TestWorld;
import com.priletra.init.ModEntities;

import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.registries.RegistryObject;

class ModSpawnPlacementsTest {

    /** A species' rule: the blocks it accepts below (at the position, for the sea monkey), one it refuses, the light it must exceed. */
    private record Rule(Supplier<? extends EntityType<?>> type, int light, Block refused, Block... accepted) {}

    @Test
    void everySpeciesHasItsPlacementAndTheRuleDecidesOnLandAndInWater() {
        TestWorld.host();
        // Only the sea monkey is expected to use IN_WATER; any other type, including one added
        // later, must be ON_GROUND.
        for (RegistryObject<EntityType<?>> type : ModEntities.ENTITY_TYPES.getEntries())
            assertEquals(type.get() == ModEntities.SEA_MONKEY.get() ? SpawnPlacements.Type.IN_WATER : SpawnPlacements.Type.ON_GROUND,
                    SpawnPlacements.m_21752_(type.get()), type.getId().toString());

        Block grass = Blocks.f_50440_, stone = Blocks.f_50069_, air = Blocks.f_50016_;
        List<Rule> rules = List.of(new Rule(ModEntities.AUSTRALASIAN_SHOVELER, 8, air, stone),
                new Rule(ModEntities.BRIDLED_TERN, 8, air, stone),
                new Rule(ModEntities.RAKALI, 7, air, stone),
                new Rule(ModEntities.SPINY_LEAF_INSECT, 6, air, stone),
                new Rule(ModEntities.WATTLED_JACANA, 8, air, stone, Blocks.f_50196_),
                new Rule(ModEntities.WESTERN_SWAMP_TORTOISE, 8, air, stone, Blocks.f_49990_),
                new Rule(ModEntities.SEA_MONKEY, 5, air, Blocks.f_49990_),
                new Rule(ModEntities.BELLS_HINGEBACK_TORTOISE, 8, stone, grass), new Rule(ModEntities.BROLGA, 8, stone, grass),
                new Rule(ModEntities.BRUSH_BRONZEWING, 8, stone, grass), new Rule(ModEntities.BUSH_STONE_CURLEW, 8, stone, grass),
                new Rule(ModEntities.COMMON_MARMOSET, 8, stone, grass), new Rule(ModEntities.DINGO, 8, stone, grass),
                new Rule(ModEntities.GALAPAGOS_TORTOISE, 8, stone, grass), new Rule(ModEntities.GREEN_BACKED_TROGON, 8, stone, grass),
                new Rule(ModEntities.LUMBER_GRASSHOPPER, 8, stone, grass), new Rule(ModEntities.NUMBAT, 8, stone, grass),
                new Rule(ModEntities.PATAS_MONKEY, 8, stone, grass), new Rule(ModEntities.SHORT_BEAKED_ECHIDNA, 8, stone, grass),
                new Rule(ModEntities.SOUTHWESTERN_BROWN_BANDICOOT, 8, stone, grass), new Rule(ModEntities.WOMBAT, 8, stone, grass));
        // Only the sizes are compared, so this catches a type without a row, but not which types
        // the rows actually name.
        assertEquals(ModEntities.ENTITY_TYPES.getEntries().size(), rules.size());

        for (Rule rule : rules) {
            ServerLevel level = TestWorld.level();
            BlockPos pos = new BlockPos(0, 1, 0);
            // The == compares the row's supplier with ModEntities.SEA_MONKEY by reference, which
            // matches because that row stores that same object. Its block is checked at pos, and
            // every other species' block is checked below, at (0,0,0).
            BlockPos checked = rule.type() == ModEntities.SEA_MONKEY ? pos : pos.m_7495_();
            String name = rule.type().get().toString();
            for (Block accepted : rule.accepted()) {
                level.m_7731_(checked, accepted.m_49966_(), 3);
                // For the rakali row, with light 7, light 8 must allow the spawn and light 7 must
                // not.
                level.setLight(pos, rule.light() + 1);
                assertTrue(spawns(rule, level, pos), name);
                level.setLight(pos, rule.light());
                assertFalse(spawns(rule, level, pos), name + " needs light above " + rule.light());
            }
            // The refused block replaces the last accepted one at the same spot. Light 15 replaces
            // the failing light the loop left behind, so only the block can stop this spawn.
            level.m_7731_(checked, rule.refused().m_49966_(), 3);
            level.setLight(pos, 15);
            assertFalse(spawns(rule, level, pos), name + " refuses " + rule.refused());
        }
    }

    private static boolean spawns(Rule rule, ServerLevel level, BlockPos pos) {
        // Every check asks for a NATURAL spawn and passes the level's own f_46441_ as the random
        // argument.
        return SpawnPlacements.m_217074_(rule.type().get(), level, MobSpawnType.NATURAL, pos, level.f_46441_);
    }
}
