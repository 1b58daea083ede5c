/*
 * Tests how the spiny leaf insect reacts to a player: it freezes when one comes near, and puts on
 * a threat display when one comes closer while it is not frozen. It also tests the idle sway,
 * grooming and leaf feeding that follow. Two animation controllers are read: mainController for
 * freeze, threat and sway, and behaviorController for groom and feed. It further checks that
 * m_142606_ gives null, and that a non-female result survives writing to and reading from a
 * CompoundTag.
 */
package com.priletra.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.priletra.TestWorld;
import com.priletra.init.ModEntities;

import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;

class SpinyLeafInsectEntityTest {

    @Test
    void freezesThreatensThenSwaysGroomsAndFeedsOnLeaves() {
        ServerLevel level = TestWorld.level();
        level.m_7731_(new BlockPos(0, 0, 0), Blocks.f_50050_.m_49966_(), 3);
        SpinyLeafInsectEntity insect = TestWorld.spawn(level, ModEntities.SPINY_LEAF_INSECT, 0.5, 0.5, 11L);
        Player player = TestWorld.player(level, 4.5, 0.5);
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.f_41896_));

        assertTrue(TestWorld.tempted(insect));
        assertTrue(insect.m_6898_(new ItemStack(Items.f_220178_)));
        // Unlike the other animals tested, this call must return null rather than a new instance.
        assertNull(insect.m_142606_(level, insect));

        // With the player 4 blocks away, the insect must be frozen after one tick.
        TestWorld.tick(insect, 1);
        assertTrue(insect.isFrozen());
        assertEquals("animation.spiny_leaf_insect.freeze", TestWorld.animate(insect, true).get("mainController"));
        player.m_6034_(30.5, 1.0, 0.5);
        assertTrue(TestWorld.tickUntil(insect, 200, () -> !insect.isFrozen()));
        // After the freeze lapses, a 2-block gap gives a threat display within one tick rather
        // than a new freeze.
        player.m_6034_(2.5, 1.0, 0.5);
        TestWorld.tick(insect, 1);
        assertTrue(insect.isThreatDisplay());
        assertEquals("animation.spiny_leaf_insect.threat", TestWorld.animate(insect, false).get("mainController"));
        player.m_6034_(30.5, 1.0, 0.5);

        assertTrue(TestWorld.tickUntil(insect, 5000, insect::isSwaying));
        assertEquals("animation.spiny_leaf_insect.sway", TestWorld.animate(insect, false).get("mainController"));
        assertTrue(TestWorld.tickUntil(insect, 5000, insect::isGrooming));
        assertEquals("animation.spiny_leaf_insect.groom", TestWorld.animate(insect, false).get("behaviorController"));
        // Feeding is awaited only once grooming is over, since both are reported on
        // behaviorController.
        assertTrue(TestWorld.tickUntil(insect, 5000, () -> insect.isFeeding() && !insect.isGrooming()));
        assertEquals("animation.spiny_leaf_insect.feed", TestWorld.animate(insect, false).get("behaviorController"));

        // Repeats m_6518_ at most 50 times, stopping as soon as isFemale turns false. If all 50
        // calls leave it female, the assertion that follows fails.
        for (int i = 0; i < 50 && insect.isFemale(); i++)
            insect.m_6518_(level, null, MobSpawnType.NATURAL, null, null);
        assertFalse(insect.isFemale());
        CompoundTag tag = new CompoundTag();
        // The tag filled here is the only link to the freshly created entity below, whose isFemale
        // must also read false after m_7378_.
        insect.m_7380_(tag);
        SpinyLeafInsectEntity loaded = ModEntities.SPINY_LEAF_INSECT.get().m_20615_(level);
        loaded.m_7378_(tag);
        assertFalse(loaded.isFemale());
    }

    @Test
    void feedsOnlyOnLeavesAndFrozenDoesNotThreaten() {
        ServerLevel level = TestWorld.level();
        SpinyLeafInsectEntity insect = TestWorld.spawn(level, ModEntities.SPINY_LEAF_INSECT, 0.5, 0.5, 11L);
        // Without the block placed under it, 5000 ticks bring no feeding.
        assertFalse(TestWorld.tickUntil(insect, 5000, insect::isFeeding));

        Player player = TestWorld.player(level, 4.5, 0.5);
        // Ticking once with the player 4 blocks off freezes the insect first. Moving the player to
        // 1.5 must then keep it frozen with no threat, so a freeze blocks the threat display.
        TestWorld.tick(insect, 1);
        player.m_6034_(1.5, 1.0, 0.5);
        TestWorld.tick(insect, 1);
        assertTrue(insect.isFrozen());
        assertFalse(insect.isThreatDisplay());
    }
}
