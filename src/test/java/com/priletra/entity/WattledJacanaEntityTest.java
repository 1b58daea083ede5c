/*
 * Tests the wattled jacana. On the block placed under it, it forages for under 80 ticks, a hit
 * records a set sound, and it calls with another sound. The second test ticks one jacana 40000
 * times and counts forage starts and new sounds. It requires enough of each, and more than 200
 * ticks between calls.
 */
package com.priletra.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.priletra.TestWorld;
import com.priletra.init.ModEntities;

import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;

class WattledJacanaEntityTest {

    @Test
    void foragesOnLilyPadsAndCalls() {
        ServerLevel level = TestWorld.level();
        level.m_7731_(new BlockPos(0, 0, 0), Blocks.f_50196_.m_49966_(), 3);
        WattledJacanaEntity jacana = TestWorld.spawn(level, ModEntities.WATTLED_JACANA, 0.5, 0.5, 13L);
        Player player = TestWorld.player(level, 5.5, 0.5);
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42404_));

        assertTrue(TestWorld.tempted(jacana));
        assertTrue(jacana.m_6898_(new ItemStack(Items.f_42577_)));
        assertInstanceOf(WattledJacanaEntity.class, jacana.m_142606_(level, jacana));
        jacana.m_6469_(new DamageSource("generic"), 1.0F);
        // The damage sound has to be the first one recorded.
        assertEquals(SoundEvents.f_12192_, level.getPlayedSounds().get(0).sound());

        assertTrue(TestWorld.tickUntil(jacana, 3000, jacana::isForaging));
        assertEquals("animation.wattled_jacana.forage", TestWorld.animate(jacana, true).get("controller"));
        assertTrue(TestWorld.tickUntil(jacana, 80, () -> !jacana.isForaging()));
        assertEquals("animation.wattled_jacana.walk", TestWorld.animate(jacana, true).get("controller"));

        // Taking the count first lets the next new entry, at index sounds, be read as the call.
        int sounds = level.getPlayedSounds().size();
        assertTrue(TestWorld.tickUntil(jacana, 6000, () -> level.getPlayedSounds().size() > sounds));
        assertEquals(SoundEvents.f_12188_, level.getPlayedSounds().get(sounds).sound());
    }

    @Test
    void foragesAtEveryHitOnALilyPadAndCallsAtMostOnceIn200Ticks() {
        ServerLevel level = TestWorld.level();
        level.m_7731_(new BlockPos(0, 0, 0), Blocks.f_50196_.m_49966_(), 3);
        WattledJacanaEntity jacana = TestWorld.spawn(level, ModEntities.WATTLED_JACANA, 0.5, 0.5, 13L);
        // Starting lastCall at -1000 lets a call on tick 0 pass the gap check, since 0 - (-1000) =
        // 1000 > 200.
        int forages = 0;
        int calls = 0;
        int lastCall = -1000;
        for (int tick = 0; tick < 40000; tick++) {
            boolean wasForaging = jacana.isForaging();
            int sounds = level.getPlayedSounds().size();
            TestWorld.tick(jacana, 1);
            // Only a change from false to true is counted, so a forage lasting many ticks adds
            // just one.
            if (!wasForaging && jacana.isForaging())
                forages++;
            // Any new sound in this loop counts as a call. The strict > 200 means calls must be at
            // least 201 ticks apart.
            if (level.getPlayedSounds().size() > sounds) {
                assertTrue(tick - lastCall > 200, "a call within the cooldown");
                lastCall = tick;
                calls++;
            }
        }
        // At one forage per 355 ticks, 40000 ticks give about 112 forages; at one per 955 they
        // give about 42. The limit of 80 sits between those.
        assertTrue(forages > 80, "about one forage in 355 ticks, not one in 955: " + forages);
        // With calls at least 201 ticks apart, 40000 ticks hold at most 200 (ticks 0, 201, up to
        // 39999), so more than 20 is a loose floor.
        assertTrue(calls > 20);
    }
}
