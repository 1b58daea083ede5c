package com.priletra.world;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.priletra.TestWorld;
import com.priletra.init.ModEntities;

import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.registries.RegistryObject;

class ModSpawnPlacementsTest {

    @Test
    void everySpeciesHasItsPlacementAndTheRuleDecidesOnLandAndInWater() {
        ServerLevel level = TestWorld.level();
        for (RegistryObject<EntityType<?>> type : ModEntities.ENTITY_TYPES.getEntries())
            assertEquals(type.get() == ModEntities.SEA_MONKEY.get() ? SpawnPlacements.Type.IN_WATER : SpawnPlacements.Type.ON_GROUND,
                    SpawnPlacements.m_21752_(type.get()), type.getId().toString());

        BlockPos onGrass = new BlockPos(0, 1, 0);
        assertTrue(SpawnPlacements.m_217074_(ModEntities.WOMBAT.get(), level, MobSpawnType.NATURAL, onGrass, level.f_46441_));
        level.setLight(onGrass, 8);
        assertFalse(SpawnPlacements.m_217074_(ModEntities.WOMBAT.get(), level, MobSpawnType.NATURAL, onGrass, level.f_46441_));

        BlockPos inWater = new BlockPos(3, 1, 3);
        assertFalse(SpawnPlacements.m_217074_(ModEntities.SEA_MONKEY.get(), level, MobSpawnType.NATURAL, inWater, level.f_46441_));
        level.m_7731_(inWater, Blocks.f_49990_.m_49966_(), 3);
        level.setLight(inWater, 6);
        assertTrue(SpawnPlacements.m_217074_(ModEntities.SEA_MONKEY.get(), level, MobSpawnType.NATURAL, inWater, level.f_46441_));
    }
}
