/*
 * Checks the brolga's dance and forage timing. The dance starts on its own within a tick budget,
 * flaps its wings in beats that stop and start while the dance goes on, and then ends. A second
 * test checks that foraging never overlaps with dancing.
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
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

class BrolgaEntityTest {

    /**
     * Reads the separate flapController channel, which changes during the dance while the main
     * controller stays on the dance animation.
     */
    private static String flap(BrolgaEntity brolga) {
        return TestWorld.animate(brolga, false).get("flapController");
    }

    @Test
    void dancesFlappingInBeatsThenStops() {
        ServerLevel level = TestWorld.level();
        BrolgaEntity brolga = TestWorld.spawn(level, ModEntities.BROLGA, 0.5, 0.5, 13L);
        Player player = TestWorld.player(level, 4.5, 0.5);
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42404_));

        assertTrue(TestWorld.tempted(brolga));
        assertTrue(brolga.m_6898_(new ItemStack(Items.f_42733_)));
        assertInstanceOf(BrolgaEntity.class, brolga.m_142606_(level, brolga));

        assertTrue(TestWorld.tickUntil(brolga, 40000, brolga::isDancing));
        assertEquals("animation.brolga.dance", TestWorld.animate(brolga, true).get("controller"));
        // The first beat has to begin within 30 ticks of the dance starting.
        assertTrue(TestWorld.tickUntil(brolga, 30, () -> "animation.brolga.flap".equals(flap(brolga))));
        // The flap must stop within 30 ticks while the dance is still running, which shows the
        // flapping comes in beats rather than lasting the whole dance.
        assertTrue(TestWorld.tickUntil(brolga, 30, () -> brolga.isDancing() && "stopped".equals(flap(brolga))));
        // Once the beats are done, the dance has to end within 140 more ticks and leave the flap
        // channel at stopped.
        assertTrue(TestWorld.tickUntil(brolga, 140, () -> !brolga.isDancing()));
        assertEquals("stopped", flap(brolga));
    }

    @Test
    void foragesButNeverWhileDancing() {
        ServerLevel level = TestWorld.level();
        BrolgaEntity brolga = TestWorld.spawn(level, ModEntities.BROLGA, 0.5, 0.5, 13L);
        assertTrue(TestWorld.tickUntil(brolga, 5000, brolga::isForaging));
        assertEquals("animation.brolga.forage", TestWorld.animate(brolga, true).get("controller"));
        // All 40000 ticks are scanned for a single tick where both flags are true.
        assertFalse(TestWorld.tickUntil(brolga, 40000, () -> brolga.isDancing() && brolga.isForaging()));
    }
}
