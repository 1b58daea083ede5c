/*
 * Checks the dingo's howl. It starts only at night while the dingo is standing still on the
 * ground, it holds the dingo in place, and it lasts a fixed number of ticks. The tests also check
 * the idle and run animations after the howl, and that daytime, movement or being off the ground
 * each keep a howl from starting.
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
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.Vec3;

class DingoEntityTest {

    @Test
    void howlsAtNightStandingStillThenStops() {
        ServerLevel level = TestWorld.level();
        // The time is set to 18000 so that the dingo spawns at night, which a howl needs.
        level.m_8615_(18000L);
        DingoEntity dingo = TestWorld.spawn(level, ModEntities.DINGO, 0.5, 0.5, 7L);
        Player player = TestWorld.player(level, 5.5, 0.5);
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42579_));

        assertTrue(TestWorld.tempted(dingo));
        assertTrue(dingo.m_6898_(new ItemStack(Items.f_42697_)));
        assertInstanceOf(DingoEntity.class, dingo.m_142606_(level, dingo));

        assertTrue(TestWorld.tickUntil(dingo, 20000, dingo::isHowling));
        // Starting a howl plays f_12620_ as the newest sound.
        assertEquals(SoundEvents.f_12620_, level.getPlayedSounds().get(level.getPlayedSounds().size() - 1).sound());
        // This path request is made during the howl, and the m_26571_ check afterwards shows the
        // howl drops it.
        dingo.m_21573_().m_26519_(3, 1, 3, 1.0);
        TestWorld.tick(dingo, 1);
        assertTrue(dingo.m_21573_().m_26571_(), "a howl keeps the dingo put");
        assertEquals("animation.dingo.howl", TestWorld.animate(dingo, false).get("controller"));

        // One tick plus 69 more means the howl is over no more than 70 ticks after it began.
        TestWorld.tick(dingo, 69);
        assertFalse(dingo.isHowling());
        assertEquals("animation.dingo.idle", TestWorld.animate(dingo, false).get("controller"));
        // A velocity of 0.3 on x switches the moving animation to run.
        dingo.m_20256_(new Vec3(0.3, 0, 0));
        assertEquals("animation.dingo.run", TestWorld.animate(dingo, true).get("controller"));
    }

    @Test
    void neverHowlsByDayWhileMovingOrOffTheGround() {
        ServerLevel level = TestWorld.level();
        // This dingo spawns before any time is set, so at the default daytime it must not howl.
        DingoEntity byDay = TestWorld.spawn(level, ModEntities.DINGO, 0.5, 0.5, 7L);
        assertFalse(TestWorld.tickUntil(byDay, 5000, byDay::isHowling));

        level.m_8615_(18000L);
        DingoEntity moving = TestWorld.spawn(level, ModEntities.DINGO, 2.5, 0.5, 7L);
        // The velocity is set once at spawn, and that is enough to keep this dingo from howling
        // for 5000 ticks.
        moving.m_20256_(new Vec3(0.1, 0, 0));
        assertFalse(TestWorld.tickUntil(moving, 5000, moving::isHowling));

        DingoEntity airborne = TestWorld.spawn(level, ModEntities.DINGO, 4.5, 0.5, 7L);
        airborne.m_6853_(false);
        assertFalse(TestWorld.tickUntil(airborne, 5000, airborne::isHowling));
    }
}
