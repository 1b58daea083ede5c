/*
 * Tests the sea monkey. In water it swims, and later filters for under 60 ticks. It is not tempted
 * by the held item, yet m_6898_ accepts another stack, and being damaged records no sound. On land
 * it idles, and removing the water under a filtering sea monkey stops the filter on the next tick.
 */
package com.priletra.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.priletra.TestWorld;
import com.priletra.init.ModEntities;

import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;

class SeaMonkeyEntityTest {

    @Test
    void filtersInWaterThenSwimsAndMakesNoSound() {
        ServerLevel level = TestWorld.level();
        level.m_7731_(new BlockPos(0, 1, 0), Blocks.f_49990_.m_49966_(), 3);
        SeaMonkeyEntity seaMonkey = TestWorld.spawn(level, ModEntities.SEA_MONKEY, 0.5, 0.5, 23L);
        Player player = TestWorld.player(level, 3.5, 0.5);
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.f_41910_));

        // Unlike the other animals in these tests, holding this item must leave it untempted.
        assertFalse(TestWorld.tempted(seaMonkey));
        assertTrue(seaMonkey.m_6898_(new ItemStack(Items.f_41867_)));
        assertInstanceOf(SeaMonkeyEntity.class, seaMonkey.m_142606_(level, seaMonkey));
        // In water and not moving, the controller reports swim rather than the idle that the land
        // case below gets.
        assertEquals("animation.sea_monkey.swim", TestWorld.animate(seaMonkey, false).get("controller"));

        assertTrue(TestWorld.tickUntil(seaMonkey, 20000, seaMonkey::isFiltering));
        assertEquals("animation.sea_monkey.filter", TestWorld.animate(seaMonkey, true).get("controller"));
        assertTrue(TestWorld.tickUntil(seaMonkey, 60, () -> !seaMonkey.isFiltering()));

        // The level keeps a list of played sounds, so an empty list after the hit shows that
        // damage made none.
        seaMonkey.m_6469_(new DamageSource("generic"), 1.0F);
        assertTrue(level.getPlayedSounds().isEmpty());
    }

    @Test
    void idlesStillOnLandAndLeavingTheWaterEndsTheFilter() {
        ServerLevel level = TestWorld.level();
        SeaMonkeyEntity onLand = TestWorld.spawn(level, ModEntities.SEA_MONKEY, 2.5, 0.5, 23L);
        // Read with moving false on land, the controller gives idle.
        assertEquals("animation.sea_monkey.idle", TestWorld.animate(onLand, false).get("controller"));

        BlockPos water = new BlockPos(0, 1, 0);
        level.m_7731_(water, Blocks.f_49990_.m_49966_(), 3);
        SeaMonkeyEntity seaMonkey = TestWorld.spawn(level, ModEntities.SEA_MONKEY, 0.5, 0.5, 23L);
        assertTrue(TestWorld.tickUntil(seaMonkey, 20000, seaMonkey::isFiltering));
        // One tick after the water block is replaced, the filter must already be off.
        level.m_7731_(water, Blocks.f_50016_.m_49966_(), 3);
        TestWorld.tick(seaMonkey, 1);
        assertFalse(seaMonkey.isFiltering());
    }
}
