/*
 * Tests the southwestern brown bandicoot's dig, sniff and scratch behaviours, the sounds,
 * particles and animations they produce, and that moving or leaving the ground blocks digging. Two
 * helpers read the newest recorded sound and the controller's animation name with its shared
 * prefix removed. This lets the assertions compare short names such as dig or run.
 */
package com.priletra.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.priletra.TestWorld;
import com.priletra.init.ModEntities;

import org.junit.jupiter.api.Test;

import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;

class SouthwesternBrownBandicootEntityTest {

    /**
     * Picks the last entry of the level's sound list. On an empty list the index becomes -1 and
     * get throws, so call it only after a sound is known to have played.
     */
    private static SoundEvent lastSound(ServerLevel level) {
        return level.getPlayedSounds().get(level.getPlayedSounds().size() - 1).sound();
    }

    /**
     * Strips the animation.southwestern_brown_bandicoot. prefix, so
     * animation.southwestern_brown_bandicoot.dig becomes dig. A name without the prefix comes back
     * unchanged.
     */
    private static String animation(SouthwesternBrownBandicootEntity bandicoot, boolean moving) {
        return TestWorld.animate(bandicoot, moving).get("controller").replace("animation.southwestern_brown_bandicoot.", "");
    }

    @Test
    void digsWithDirtParticlesSniffsAndScratches() {
        ServerLevel level = TestWorld.level();
        SouthwesternBrownBandicootEntity bandicoot = TestWorld.spawn(level, ModEntities.SOUTHWESTERN_BROWN_BANDICOOT, 0.5, 0.5, 5L);
        Player player = TestWorld.player(level, 5.5, 0.5);
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42620_));

        assertTrue(TestWorld.tempted(bandicoot));
        assertTrue(bandicoot.m_6898_(new ItemStack(Items.f_42732_)));
        assertInstanceOf(SouthwesternBrownBandicootEntity.class, bandicoot.m_142606_(level, bandicoot));

        assertTrue(TestWorld.tickUntil(bandicoot, 5000, bandicoot::isDigging));
        // The dig's sound must already be the latest one by the time isDigging turns true.
        assertEquals(SoundEvents.f_11988_, lastSound(level));
        assertEquals("dig", animation(bandicoot, false));
        // Particles may come after the dig starts, so up to 140 more ticks are allowed before
        // reading the first one sent.
        assertTrue(TestWorld.tickUntil(bandicoot, 140, () -> !level.getSentParticles().isEmpty()));
        // The cast expects the first particle to carry a block state; any other option type would
        // throw ClassCastException here.
        var dirt = (BlockParticleOption) level.getSentParticles().get(0).options();
        assertTrue(dirt.m_123642_().m_60713_(Blocks.f_50493_), "dirt particles");
        assertTrue(TestWorld.tickUntil(bandicoot, 140, () -> !bandicoot.isDigging()));

        assertTrue(TestWorld.tickUntil(bandicoot, 5000, bandicoot::isSniffing));
        assertEquals(SoundEvents.f_12233_, lastSound(level));
        assertEquals("sniff", animation(bandicoot, false));

        assertTrue(TestWorld.tickUntil(bandicoot, 20000, bandicoot::isScratching));
        assertEquals("scratch", animation(bandicoot, false));
    }

    @Test
    void digsOnlyStillOnTheGroundAndRunsAboveTheThreshold() {
        ServerLevel level = TestWorld.level();
        SouthwesternBrownBandicootEntity moving = TestWorld.spawn(level, ModEntities.SOUTHWESTERN_BROWN_BANDICOOT, 0.5, 0.5, 5L);
        // 0.15 and 0.25 bracket this animal's walk/run threshold. Because 0.15 still walks here
        // while a wombat runs at 0.15, each species has its own cut-off.
        moving.m_20256_(new Vec3(0.15, 0, 0));
        assertEquals("walk", animation(moving, true));
        moving.m_20256_(new Vec3(0.25, 0, 0));
        assertEquals("run", animation(moving, true));
        assertFalse(TestWorld.tickUntil(moving, 5000, moving::isDigging));

        SouthwesternBrownBandicootEntity airborne = TestWorld.spawn(level, ModEntities.SOUTHWESTERN_BROWN_BANDICOOT, 2.5, 0.5, 5L);
        // With m_6853_(false) set, neither dig nor scratch may begin within 10000 ticks.
        airborne.m_6853_(false);
        assertFalse(TestWorld.tickUntil(airborne, 10000, () -> airborne.isDigging() || airborne.isScratching()));
    }
}
