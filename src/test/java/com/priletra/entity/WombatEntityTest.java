/*
 * Tests the wombat's rest, scratch, dig, sniff and graze cycle with its matching animations. It
 * also tests which ground lets it dig or graze, its walk/run cut-off, and that rests start more
 * often at day time 6000 than at 18000. The day comparison counts rest starts over 40000 direct
 * m_8119_ calls on a fresh wombat for each time.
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
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;

class WombatEntityTest {

    /**
     * Removes the animation.wombat. prefix, so animation.wombat.rest becomes rest.
     */
    private static String animation(WombatEntity wombat, boolean moving) {
        return TestWorld.animate(wombat, moving).get("controller").replace("animation.wombat.", "");
    }

    @Test
    void digsSniffsRestsScratchesAndGrazes() {
        ServerLevel level = TestWorld.level();
        WombatEntity wombat = TestWorld.spawn(level, ModEntities.WOMBAT, 0.5, 0.5, 19L);
        Player player = TestWorld.player(level, 5.5, 0.5);
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42619_));

        assertTrue(TestWorld.tempted(wombat));
        assertTrue(wombat.m_6898_(new ItemStack(Items.f_42732_)));
        assertInstanceOf(WombatEntity.class, wombat.m_142606_(level, wombat));

        assertTrue(TestWorld.tickUntil(wombat, 5000, wombat::isResting));
        // Read with moving true, the controller still gives rest.
        assertEquals("rest", animation(wombat, true));
        // A rest has to end within 400 ticks.
        assertTrue(TestWorld.tickUntil(wombat, 400, () -> !wombat.isResting()));
        assertTrue(TestWorld.tickUntil(wombat, 10000, wombat::isScratching));
        assertEquals("scratch", animation(wombat, false));
        // Each later wait also requires the earlier states to be off, so it finds a moment where
        // the awaited behaviour runs without them.
        assertTrue(TestWorld.tickUntil(wombat, 5000, () -> wombat.isDigging() && !wombat.isResting() && !wombat.isScratching()));
        assertEquals("dig", animation(wombat, false));
        assertTrue(TestWorld.tickUntil(wombat, 5000, () -> wombat.isSniffing() && !wombat.isResting() && !wombat.isScratching()));
        assertEquals("sniff", animation(wombat, false));
        assertTrue(TestWorld.tickUntil(wombat, 5000, () -> wombat.isGrazing() && !wombat.isSniffing() && !wombat.isScratching()));
        assertEquals("graze", animation(wombat, false));
    }

    @Test
    void digsAndGrazesOnlyStandingStillOnTheirBlocks() {
        ServerLevel level = TestWorld.level();
        level.m_7731_(new BlockPos(0, 0, 0), Blocks.f_50069_.m_49966_(), 3);
        WombatEntity onStone = TestWorld.spawn(level, ModEntities.WOMBAT, 0.5, 0.5, 19L);
        // The stone block at (0,0,0) allows neither dig nor graze for 5000 ticks.
        assertFalse(TestWorld.tickUntil(onStone, 5000, () -> onStone.isDigging() || onStone.isGrazing()));

        level.m_7731_(new BlockPos(2, 0, 0), Blocks.f_50493_.m_49966_(), 3);
        WombatEntity onDirt = TestWorld.spawn(level, ModEntities.WOMBAT, 2.5, 0.5, 19L);
        // Over the block placed at (2,0,0) it never grazes but does dig, so the two behaviours
        // depend on different ground.
        assertFalse(TestWorld.tickUntil(onDirt, 5000, onDirt::isGrazing));
        assertTrue(TestWorld.tickUntil(onDirt, 5000, onDirt::isDigging));

        WombatEntity moving = TestWorld.spawn(level, ModEntities.WOMBAT, 4.5, 0.5, 19L);
        // 0.13 gives walk and 0.15 already gives run, so the wombat's cut-off is lower than the
        // numbat's.
        moving.m_20256_(new Vec3(0.13, 0, 0));
        assertEquals("walk", animation(moving, true));
        moving.m_20256_(new Vec3(0.15, 0, 0));
        assertEquals("run", animation(moving, true));
        // Once a velocity is set, rest is ruled out along with dig and graze.
        assertFalse(TestWorld.tickUntil(moving, 5000, () -> moving.isDigging() || moving.isGrazing() || moving.isResting()));
    }

    @Test
    void restsMoreOftenByDayThanAtNight() {
        ServerLevel level = TestWorld.level();
        // Each run spawns its own wombat at a different x, 0.5 and 2.5, in the same level.
        int byDay = restsStarted(level, 6000L, 0.5);
        int atNight = restsStarted(level, 18000L, 2.5);
        assertTrue(byDay > atNight, byDay + " rests by day, " + atNight + " at night");
    }

    /**
     * Sets the day time, spawns a wombat at x and counts how often isResting turns from false to
     * true over 40000 ticks. Counting starts rather than resting ticks keeps one long rest from
     * outweighing several short ones.
     */
    private static int restsStarted(ServerLevel level, long time, double x) {
        level.m_8615_(time);
        WombatEntity wombat = TestWorld.spawn(level, ModEntities.WOMBAT, x, 0.5, 19L);
        int started = 0;
        for (int tick = 0; tick < 40000; tick++) {
            boolean resting = wombat.isResting();
            // The wombat is ticked through m_8119_ directly here, not through TestWorld.tick.
            wombat.m_8119_();
            if (!resting && wombat.isResting())
                started++;
        }
        return started;
    }
}
