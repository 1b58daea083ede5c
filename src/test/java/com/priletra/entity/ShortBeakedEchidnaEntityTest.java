/*
 * Tests the short-beaked echidna's curl, dig and sniff cycle. A nearby player makes it curl and
 * hold still. Once the player is far away it uncurls within 200 ticks, digs for under 140 ticks,
 * sniffs for under 70 and then waddles. The second test pins down the curl range and shows a curl
 * cutting a dig short.
 */
package com.priletra.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.priletra.TestWorld;
import com.priletra.init.ModEntities;

import org.junit.jupiter.api.Test;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

class ShortBeakedEchidnaEntityTest {

    @Test
    void curlsNearAPlayerThenDigsAndSniffs() {
        ServerLevel level = TestWorld.level();
        ShortBeakedEchidnaEntity echidna = TestWorld.spawn(level, ModEntities.SHORT_BEAKED_ECHIDNA, 0.5, 0.5, 3L);
        Player player = TestWorld.player(level, 2.5, 0.5);
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42591_));

        assertTrue(TestWorld.tempted(echidna));
        assertTrue(echidna.m_6898_(new ItemStack(Items.f_42592_)));
        assertInstanceOf(ShortBeakedEchidnaEntity.class, echidna.m_142606_(level, echidna));
        // Damage must record the SoundEvents constant f_12235_ as the first sound in the level's
        // list.
        echidna.m_6469_(new DamageSource("generic"), 1.0F);
        assertEquals(SoundEvents.f_12235_, level.getPlayedSounds().get(0).sound());

        // While it is curled, the m_26519_ request toward (3,1,3) must leave m_26571_ true after a
        // tick.
        echidna.m_21573_().m_26519_(3, 1, 3, 1.0);
        TestWorld.tick(echidna, 1);
        assertTrue(echidna.isCurled());
        assertTrue(echidna.m_21573_().m_26571_(), "curled, it stays put");
        assertEquals("animation.short_beaked_echidna.curl", TestWorld.animate(echidna, true).get("controller"));

        // At 30.5 the player is 30 blocks off, well outside the curl range.
        player.m_6034_(30.5, 1.0, 0.5);
        assertTrue(TestWorld.tickUntil(echidna, 200, () -> !echidna.isCurled()));

        assertTrue(TestWorld.tickUntil(echidna, 5000, echidna::isDigging));
        echidna.m_21573_().m_26519_(3, 1, 3, 1.0);
        TestWorld.tick(echidna, 1);
        assertTrue(echidna.m_21573_().m_26571_(), "digging, it stays put");
        assertEquals("animation.short_beaked_echidna.dig", TestWorld.animate(echidna, false).get("controller"));
        assertTrue(TestWorld.tickUntil(echidna, 140, () -> !echidna.isDigging()));

        assertTrue(TestWorld.tickUntil(echidna, 5000, echidna::isSniffing));
        assertEquals("animation.short_beaked_echidna.sniff", TestWorld.animate(echidna, false).get("controller"));
        assertTrue(TestWorld.tickUntil(echidna, 70, () -> !echidna.isSniffing()));
        // Once sniffing stops, reading with moving true gives waddle.
        assertEquals("animation.short_beaked_echidna.waddle", TestWorld.animate(echidna, true).get("controller"));
    }

    @Test
    void curlsOnlyWithinThreeBlocksAndCancelsADig() {
        ServerLevel level = TestWorld.level();
        ShortBeakedEchidnaEntity echidna = TestWorld.spawn(level, ModEntities.SHORT_BEAKED_ECHIDNA, 0.5, 0.5, 3L);
        Player player = TestWorld.player(level, 3.5, 0.5);
        // The player at 3.5 against the echidna at 0.5 is a gap of exactly 3.0, which must never
        // cause a curl in 300 ticks. The 2.0 gap in the first test curls it in one tick, so the
        // curl range reaches 2.0 but not 3.0.
        assertFalse(TestWorld.tickUntil(echidna, 300, echidna::isCurled), "3.0 away is not near enough");

        player.m_6034_(30.5, 1.0, 0.5);
        assertTrue(TestWorld.tickUntil(echidna, 5000, echidna::isDigging));
        // Moving the player to 1.5 in the middle of a dig must curl the echidna within one tick
        // and clear the dig in that same tick, so curling outranks digging.
        player.m_6034_(1.5, 1.0, 0.5);
        TestWorld.tick(echidna, 1);
        assertTrue(echidna.isCurled());
        assertFalse(echidna.isDigging());
    }
}
