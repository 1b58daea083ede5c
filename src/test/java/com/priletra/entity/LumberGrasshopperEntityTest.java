/*
 * Checks the lumber grasshopper's reactions. Being hit makes it leap and show a threat display,
 * with a cooldown that stops a second leap. Once the threat ends it hops on its own, and a player
 * within reach brings the threat display back. A trogon-free second test checks the reach limit
 * and what happens when a grasshopper is hit in the air, where it does not leap and the hop
 * animation shows instead.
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
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.Vec3;

class LumberGrasshopperEntityTest {

    @Test
    void hitMakesItLeapAndThreatenThenItHopsAndThreatensANearPlayer() {
        ServerLevel level = TestWorld.level();
        LumberGrasshopperEntity hopper = TestWorld.spawn(level, ModEntities.LUMBER_GRASSHOPPER, 0.5, 0.5, 11L);
        Player player = TestWorld.player(level, 5.5, 0.5);
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42405_));

        assertTrue(TestWorld.tempted(hopper));
        assertTrue(hopper.m_6898_(new ItemStack(Items.f_220178_)));
        assertInstanceOf(LumberGrasshopperEntity.class, hopper.m_142606_(level, hopper));

        // A hit on the ground sets the threat and gives an upward f_82480_ velocity of exactly
        // 0.46.
        assertTrue(hopper.m_6469_(new DamageSource("generic"), 1.0F));
        assertTrue(hopper.isThreatened());
        assertEquals(0.46, hopper.m_20184_().f_82480_, 1e-9);
        assertEquals("animation.lumber_grasshopper.threat", TestWorld.animate(hopper, false).get("main"));
        // The second hit comes during the cooldown, so the upward velocity stays at 0.46 rather
        // than changing.
        hopper.m_6469_(new DamageSource("generic"), 1.0F);
        assertEquals(0.46, hopper.m_20184_().f_82480_, 1e-9, "no second leap during the cooldown");

        // The threat has to end within 100 ticks, after which the main channel goes back to idle.
        assertTrue(TestWorld.tickUntil(hopper, 100, () -> !hopper.isThreatened()));
        assertEquals("animation.lumber_grasshopper.idle", TestWorld.animate(hopper, false).get("main"));
        // Velocity is reset to Vec3.f_82478_ so that any later upward velocity can only come from
        // a new hop.
        hopper.m_20256_(Vec3.f_82478_);
        assertTrue(TestWorld.tickUntil(hopper, 5000, () -> hopper.m_20184_().f_82480_ > 0.0));

        // A player 2 blocks away brings the threat display back within 2000 ticks.
        player.m_6034_(2.5, 1.0, 0.5);
        assertTrue(TestWorld.tickUntil(hopper, 2000, hopper::isThreatened));
    }

    @Test
    void noDisplayBeyondReachAndTheLeapShowsOverTheThreatInTheAir() {
        ServerLevel level = TestWorld.level();
        LumberGrasshopperEntity hopper = TestWorld.spawn(level, ModEntities.LUMBER_GRASSHOPPER, 0.5, 0.5, 11L);
        // A player 3 blocks away is out of reach, so no threat display starts.
        TestWorld.player(level, 3.5, 0.5);
        assertFalse(TestWorld.tickUntil(hopper, 2000, hopper::isThreatened));

        LumberGrasshopperEntity aloft = TestWorld.spawn(level, ModEntities.LUMBER_GRASSHOPPER, -4.5, 0.5, 11L);
        aloft.m_6853_(false);
        // A hit in the air still sets the threat, but the upward velocity stays at 0.0, and the
        // hop animation is shown in the main channel instead of the threat.
        aloft.m_6469_(new DamageSource("generic"), 1.0F);
        assertTrue(aloft.isThreatened());
        assertEquals(0.0, aloft.m_20184_().f_82480_, "no leap off the ground");
        assertEquals("animation.lumber_grasshopper.hop", TestWorld.animate(aloft, false).get("main"));
    }
}
