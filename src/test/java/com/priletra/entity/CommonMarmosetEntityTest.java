/*
 * Checks the common marmoset's call and grooming. A call plays exactly one sound within a set
 * pitch range and ends within a tick budget. Grooming only starts on the ground, and a call may
 * run during grooming, in which case the call animation takes priority. Sound counts are taken
 * from the level's played-sound list before and after each step.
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
import net.minecraft.world.level.Level;

class CommonMarmosetEntityTest {

    @Test
    void callsOnceThenGrooms() {
        ServerLevel level = TestWorld.level();
        CommonMarmosetEntity marmoset = TestWorld.spawn(level, ModEntities.COMMON_MARMOSET, 0.5, 0.5, 23L);
        Player player = TestWorld.player(level, 4.5, 0.5);
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42410_));

        assertTrue(TestWorld.tempted(marmoset));
        assertTrue(marmoset.m_6898_(new ItemStack(Items.f_42575_)));
        assertInstanceOf(CommonMarmosetEntity.class, marmoset.m_142606_(level, marmoset));

        assertTrue(TestWorld.tickUntil(marmoset, 5000, marmoset::isCalling));
        // The sound count is saved when the call starts, so that later checks can show the rest of
        // the call plays nothing else.
        int sounds = level.getPlayedSounds().size();
        Level.PlayedSound call = level.getPlayedSounds().get(sounds - 1);
        assertEquals(SoundEvents.f_12188_, call.sound());
        // The pitch of the call has to fall between 1.5 and 1.8 inclusive.
        assertTrue(call.pitch() >= 1.5F && call.pitch() <= 1.8F);
        assertEquals("animation.common_marmoset.call", TestWorld.animate(marmoset, false).get("controller"));
        assertTrue(TestWorld.tickUntil(marmoset, 39, () -> !marmoset.isCalling()));
        // The count must be the same after the call ends, so each call plays one sound only.
        assertEquals(sounds, level.getPlayedSounds().size(), "one call, one sound");

        // The wait is for grooming with no call running, so that the groom animation is the one
        // shown.
        assertTrue(TestWorld.tickUntil(marmoset, 20000, () -> marmoset.isGrooming() && !marmoset.isCalling()));
        assertEquals("animation.common_marmoset.groom", TestWorld.animate(marmoset, true).get("controller"));
        // Grooming has to end within 119 ticks.
        assertTrue(TestWorld.tickUntil(marmoset, 119, () -> !marmoset.isGrooming()));
    }

    @Test
    void groomsOnlyOnGroundAndCallingOutranksGrooming() {
        ServerLevel level = TestWorld.level();
        CommonMarmosetEntity marmoset = TestWorld.spawn(level, ModEntities.COMMON_MARMOSET, 0.5, 0.5, 23L);
        marmoset.m_6853_(false);
        // Setting f_19862_ together with m_6853_(false) gives the climb animation checked below
        // and keeps grooming from starting.
        marmoset.f_19862_ = true;
        assertFalse(TestWorld.tickUntil(marmoset, 20000, marmoset::isGrooming));
        // A call that is already running off the ground still has to end within 40 ticks before
        // the animation is read.
        assertTrue(TestWorld.tickUntil(marmoset, 40, () -> !marmoset.isCalling()));
        assertEquals("animation.common_marmoset.climb", TestWorld.animate(marmoset, true).get("controller"));

        marmoset.m_6853_(true);
        // Once back on the ground, grooming and calling can overlap, and then the call animation
        // is the one shown.
        assertTrue(TestWorld.tickUntil(marmoset, 50000, () -> marmoset.isGrooming() && marmoset.isCalling()));
        assertEquals("animation.common_marmoset.call", TestWorld.animate(marmoset, true).get("controller"));
    }
}
