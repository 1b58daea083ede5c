/*
 * Checks the numbat's forage, alert and sniff states and the animation it picks, using TestWorld
 * to spawn it, tick it until a condition holds within a tick budget, and report each controller's
 * animation. The first test takes one numbat through three steps: it forages, turns alert while a
 * player comes near, and sniffs after the player backs off. The second test compares ground blocks
 * and speeds.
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

class NumbatEntityTest {

    @Test
    void foragesOnDirtTurnsAlertNearAPlayerAndSniffs() {
        ServerLevel level = TestWorld.level();
        level.m_7731_(new BlockPos(0, 0, 0), Blocks.f_50493_.m_49966_(), 3);
        NumbatEntity numbat = TestWorld.spawn(level, ModEntities.NUMBAT, 0.5, 0.5, 13L);
        Player player = TestWorld.player(level, 8.5, 0.5);
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42591_));

        assertTrue(TestWorld.tempted(numbat));
        assertTrue(numbat.m_6898_(new ItemStack(Items.f_42592_)));
        assertInstanceOf(NumbatEntity.class, numbat.m_142606_(level, numbat));

        // With the player 8 blocks away along the first coordinate (8.5 against 0.5), foraging has
        // to start without setting off an alert.
        assertTrue(TestWorld.tickUntil(numbat, 20000, () -> numbat.isForaging() && !numbat.isAlert()));
        assertEquals("animation.numbat.forage", TestWorld.animate(numbat, false).get("controller"));
        // Moving the player to 5.5 cuts the gap to 5 blocks, which must cause an alert within 60
        // ticks. Foraging carries on alongside the alert, unlike in the patas monkey test.
        player.m_6034_(5.5, 1.0, 0.5);
        assertTrue(TestWorld.tickUntil(numbat, 60, numbat::isAlert));
        assertTrue(numbat.isForaging());
        assertEquals("animation.numbat.alert", TestWorld.animate(numbat, false).get("controller"));

        player.m_6034_(8.5, 1.0, 0.5);
        // Back at 8 blocks, the forage has to end within 200 ticks before the test waits for a
        // sniff with neither of the other states set.
        assertTrue(TestWorld.tickUntil(numbat, 200, () -> !numbat.isForaging()));
        assertTrue(TestWorld.tickUntil(numbat, 20000, () -> numbat.isSniffing() && !numbat.isAlert() && !numbat.isForaging()));
        assertEquals("animation.numbat.sniff", TestWorld.animate(numbat, true).get("controller"));
    }

    @Test
    void foragesOnGrassNeverOnStoneOrWhileMovingAndRunsAboveTheCutOff() {
        ServerLevel level = TestWorld.level();
        level.m_7731_(new BlockPos(0, 0, 0), Blocks.f_50069_.m_49966_(), 3);
        NumbatEntity onStone = TestWorld.spawn(level, ModEntities.NUMBAT, 0.5, 0.5, 13L);
        assertFalse(TestWorld.tickUntil(onStone, 5000, onStone::isForaging));
        // Spawned at -2.5, this numbat is clear of the single block placed at (0,0,0), so it
        // stands on the level's default ground.
        NumbatEntity onGrass = TestWorld.spawn(level, ModEntities.NUMBAT, -2.5, 0.5, 13L);
        assertTrue(TestWorld.tickUntil(onGrass, 5000, onGrass::isForaging));

        NumbatEntity moving = TestWorld.spawn(level, ModEntities.NUMBAT, 2.5, 0.5, 13L);
        // Speeds of 0.19 and 0.21 give walk and run, so the cut-off lies between them. The forage
        // check below runs after the faster velocity has been set.
        moving.m_20256_(new Vec3(0.19, 0, 0));
        assertEquals("animation.numbat.walk", TestWorld.animate(moving, true).get("controller"));
        moving.m_20256_(new Vec3(0.21, 0, 0));
        assertEquals("animation.numbat.run", TestWorld.animate(moving, true).get("controller"));
        assertFalse(TestWorld.tickUntil(moving, 5000, moving::isForaging));
    }
}
