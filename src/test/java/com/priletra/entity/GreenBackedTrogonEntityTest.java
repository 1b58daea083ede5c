/*
 * Checks the green-backed trogon. It forages only while still on the ground, and foraging drops
 * any path it was following. Later it calls once with exactly one sound, and it never calls while
 * foraging. The tests also check the forage, call, hop and flutter animations. Played sounds are
 * counted from a saved index so that only the sounds made during the call are compared.
 */
package com.priletra.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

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

class GreenBackedTrogonEntityTest {

    @Test
    void foragesOnTheGroundThenCallsOnce() {
        ServerLevel level = TestWorld.level();
        GreenBackedTrogonEntity trogon = TestWorld.spawn(level, ModEntities.GREEN_BACKED_TROGON, 0.5, 0.5, 5L);
        Player player = TestWorld.player(level, 5.5, 0.5);
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42780_));

        assertTrue(TestWorld.tempted(trogon));
        assertTrue(trogon.m_6898_(new ItemStack(Items.f_151079_)));
        assertInstanceOf(GreenBackedTrogonEntity.class, trogon.m_142606_(level, trogon));

        assertTrue(TestWorld.tickUntil(trogon, 20000, trogon::isForaging));
        // A path is requested while the trogon is foraging, and the m_26571_ check afterwards
        // shows that foraging drops it.
        trogon.m_21573_().m_26519_(3, 1, 3, 1.0);
        TestWorld.tick(trogon, 1);
        assertTrue(trogon.m_21573_().m_26571_());
        assertEquals("animation.green_backed_trogon.forage", TestWorld.animate(trogon, false).get("controller"));
        // Foraging has to end within 80 ticks.
        assertTrue(TestWorld.tickUntil(trogon, 80, () -> !trogon.isForaging()));

        // Only sounds played after this index count as part of the call.
        int before = level.getPlayedSounds().size();
        assertTrue(TestWorld.tickUntil(trogon, 20000, trogon::isCalling));
        assertEquals("animation.green_backed_trogon.call", TestWorld.animate(trogon, false).get("controller"));
        // The call has to end within 70 ticks of starting.
        assertTrue(TestWorld.tickUntil(trogon, 70, () -> !trogon.isCalling()));
        // The sounds played during the call must be exactly one f_12188_, with nothing else.
        assertEquals(List.of(SoundEvents.f_12188_), level.getPlayedSounds().subList(before, level.getPlayedSounds().size())
                .stream().map(sound -> sound.sound()).toList());
        assertEquals("animation.green_backed_trogon.hop", TestWorld.animate(trogon, true).get("controller"));
    }

    @Test
    void neverForagesWhileMovingOrAloftNorCallsWhileForaging() {
        ServerLevel level = TestWorld.level();
        GreenBackedTrogonEntity moving = TestWorld.spawn(level, ModEntities.GREEN_BACKED_TROGON, 0.5, 0.5, 5L);
        // A velocity of 0.1 on x keeps this trogon from foraging.
        moving.m_20256_(new Vec3(0.1, 0, 0));
        assertFalse(TestWorld.tickUntil(moving, 5000, moving::isForaging));

        GreenBackedTrogonEntity still = TestWorld.spawn(level, ModEntities.GREEN_BACKED_TROGON, -2.5, 0.5, 5L);
        // Every tick up to 40000 is checked to make sure foraging and calling are never on
        // together.
        assertFalse(TestWorld.tickUntil(still, 40000, () -> still.isForaging() && still.isCalling()), "no call starts while foraging");

        GreenBackedTrogonEntity aloft = TestWorld.spawn(level, ModEntities.GREEN_BACKED_TROGON, 2.5, 0.5, 5L);
        // Taking the trogon off the ground with m_6853_(false) gives the flutter animation and
        // prevents foraging.
        aloft.m_6853_(false);
        assertEquals("animation.green_backed_trogon.flutter", TestWorld.animate(aloft, true).get("controller"));
        assertFalse(TestWorld.tickUntil(aloft, 5000, aloft::isForaging));
    }
}
