/*
 * Checks the brush bronzewing's behaviours: it forages, then later coos, and each coo ends within
 * a fixed number of ticks. A second test confirms that cooing and foraging are never on at the
 * same tick.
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

class BrushBronzewingEntityTest {

    @Test
    void foragesThenCoosUntilTheCooEnds() {
        ServerLevel level = TestWorld.level();
        BrushBronzewingEntity bird = TestWorld.spawn(level, ModEntities.BRUSH_BRONZEWING, 0.5, 0.5, 17L);
        Player player = TestWorld.player(level, 4.5, 0.5);
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42404_));

        assertTrue(TestWorld.tempted(bird));
        assertTrue(bird.m_6898_(new ItemStack(Items.f_42578_)));
        assertInstanceOf(BrushBronzewingEntity.class, bird.m_142606_(level, bird));

        assertTrue(TestWorld.tickUntil(bird, 5000, bird::isForaging));
        assertEquals("animation.bronzewing.forage", TestWorld.animate(bird, true).get("controller"));
        // The coo check continues from the tick the forage was seen, so cooing may start after the
        // forage ends.
        assertTrue(TestWorld.tickUntil(bird, 20000, bird::isCooing));
        assertEquals("animation.bronzewing.coo", TestWorld.animate(bird, true).get("controller"));
        // Each coo has to end within 69 ticks of starting.
        assertTrue(TestWorld.tickUntil(bird, 69, () -> !bird.isCooing()));
    }

    @Test
    void neverCoosWhileForaging() {
        ServerLevel level = TestWorld.level();
        BrushBronzewingEntity bird = TestWorld.spawn(level, ModEntities.BRUSH_BRONZEWING, 0.5, 0.5, 17L);
        // Both flags are checked on every tick for up to 40000 ticks.
        assertFalse(TestWorld.tickUntil(bird, 40000, () -> bird.isCooing() && bird.isForaging()));
    }
}
