/*
 * Checks the bush stone curlew. It calls only at night, playing a sound each time, and it freezes
 * in place when a non-spectator player comes close. The tests also check the freeze animation, the
 * freeze ending after the player moves away, and the distance at which the curlew ignores a
 * player.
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

class BushStoneCurlewEntityTest {

    @Test
    void callsAtNightAndFreezesNearPlayer() {
        ServerLevel level = TestWorld.level();
        // The time is set to 18000 so that the spawned curlew is in the night window the calling
        // test needs.
        level.m_8615_(18000L);
        BushStoneCurlewEntity curlew = TestWorld.spawn(level, ModEntities.BUSH_STONE_CURLEW, 0.5, 0.5, 19L);
        assertTrue(TestWorld.tickUntil(curlew, 20000, curlew::isCalling));
        // The call must be the newest sound played, and it has to be f_144171_.
        assertEquals(SoundEvents.f_144171_, level.getPlayedSounds().get(level.getPlayedSounds().size() - 1).sound());
        assertEquals("animation.bush_stone_curlew.call", TestWorld.animate(curlew, false).get("controller"));

        Player player = TestWorld.player(level, 3.5, 0.5);
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42591_));
        assertTrue(TestWorld.tempted(curlew));
        assertTrue(curlew.m_6898_(new ItemStack(Items.f_42592_)));
        assertInstanceOf(BushStoneCurlewEntity.class, curlew.m_142606_(level, curlew));

        // A path is requested before the tick so the m_26571_ check can show that the freeze drops
        // it.
        curlew.m_21573_().m_26519_(3, 1, 3, 1.0);
        TestWorld.tick(curlew, 1);
        // Freezing does not cancel a call that is already running, so both flags are true
        // together.
        assertTrue(curlew.isFrozen() && curlew.isCalling());
        assertTrue(curlew.m_21573_().m_26571_());
        assertEquals("animation.bush_stone_curlew.freeze", TestWorld.animate(curlew, true).get("controller"));
        player.m_6034_(7.5, 1.0, 0.5);
        // With the player 7 blocks away, the freeze has to end within 199 ticks.
        assertTrue(TestWorld.tickUntil(curlew, 199, () -> !curlew.isFrozen()));
    }

    @Test
    void noCallByDayNoFreezeAtSixBlocksOrForSpectator() {
        ServerLevel level = TestWorld.level();
        // No time is set, so the level stays at its default time, which the test treats as day.
        BushStoneCurlewEntity curlew = TestWorld.spawn(level, ModEntities.BUSH_STONE_CURLEW, 0.5, 0.5, 19L);
        assertFalse(TestWorld.tickUntil(curlew, 8000, curlew::isCalling));
        // An empty sound list shows that no call sound was played in the 8000 daytime ticks.
        assertTrue(level.getPlayedSounds().isEmpty());

        // A player 6 blocks away is outside the freeze range.
        Player player = TestWorld.player(level, 6.5, 0.5);
        TestWorld.tick(curlew, 1);
        assertFalse(curlew.isFrozen());
        // A spectator 2 blocks away still does not cause a freeze.
        player.setSpectator(true);
        player.m_6034_(2.5, 1.0, 0.5);
        TestWorld.tick(curlew, 1);
        assertFalse(curlew.isFrozen());
    }
}
