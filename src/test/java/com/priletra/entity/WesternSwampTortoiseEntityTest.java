/*
 * Tests the western swamp tortoise. It tucks while a player is close, basks at day time 6000 but
 * not at 12001 or while in water, and forages both on land and while swimming. Tuck and bask each
 * keep m_26571_ true after an m_26519_ request. A tuck overrides the swim animation.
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

class WesternSwampTortoiseEntityTest {

    /**
     * Strips the species prefix and always reads with moving false, so the names it returns are
     * the still animation choices.
     */
    private static String animation(WesternSwampTortoiseEntity tortoise) {
        return TestWorld.animate(tortoise, false).get("controller").replace("animation.western_swamp_tortoise.", "");
    }

    @Test
    void tucksNearAPlayerBasksByDayAndForages() {
        ServerLevel level = TestWorld.level();
        level.m_8615_(6000L);
        WesternSwampTortoiseEntity tortoise = TestWorld.spawn(level, ModEntities.WESTERN_SWAMP_TORTOISE, 0.5, 0.5, 17L);
        // At 2.0 the player is 1.5 blocks from the tortoise, close enough for it to tuck within
        // one tick.
        Player player = TestWorld.player(level, 2.0, 0.5);
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42526_));

        assertTrue(TestWorld.tempted(tortoise));
        assertTrue(tortoise.m_6898_(new ItemStack(Items.f_42528_)));
        assertInstanceOf(WesternSwampTortoiseEntity.class, tortoise.m_142606_(level, tortoise));

        tortoise.m_21573_().m_26519_(3, 1, 3, 1.0);
        TestWorld.tick(tortoise, 1);
        assertTrue(tortoise.isTucked());
        assertTrue(tortoise.m_21573_().m_26571_());
        assertEquals("tuck", animation(tortoise));
        player.m_6034_(30.5, 1.0, 0.5);
        // The tuck must end within 100 ticks after the player moves 30 blocks away.
        assertTrue(TestWorld.tickUntil(tortoise, 100, () -> !tortoise.isTucked()));

        assertTrue(TestWorld.tickUntil(tortoise, 5000, tortoise::isBasking));
        tortoise.m_21573_().m_26519_(3, 1, 3, 1.0);
        TestWorld.tick(tortoise, 1);
        assertTrue(tortoise.m_21573_().m_26571_());
        assertEquals("bask", animation(tortoise));
        // A bask has to end within 200 ticks.
        assertTrue(TestWorld.tickUntil(tortoise, 200, () -> !tortoise.isBasking()));

        assertTrue(TestWorld.tickUntil(tortoise, 5000, tortoise::isForaging));
        assertEquals("forage", animation(tortoise));
    }

    @Test
    void basksOnlyInTheDayWindowAndOutOfWaterWhereItSwims() {
        ServerLevel level = TestWorld.level();
        // Day time 12001 must never allow basking. Since 6000 does allow it, the basking window
        // ends somewhere between the two.
        level.m_8615_(12001L);
        WesternSwampTortoiseEntity dusk = TestWorld.spawn(level, ModEntities.WESTERN_SWAMP_TORTOISE, 0.5, 0.5, 17L);
        assertFalse(TestWorld.tickUntil(dusk, 5000, dusk::isBasking));

        level.m_8615_(6000L);
        level.m_7731_(new BlockPos(4, 1, 0), Blocks.f_49990_.m_49966_(), 3);
        // This tortoise is spawned at the water block placed at (4,1,0), so m_6069_ is expected to
        // hold and basking never starts.
        WesternSwampTortoiseEntity swimmer = TestWorld.spawn(level, ModEntities.WESTERN_SWAMP_TORTOISE, 4.5, 0.5, 17L);
        assertFalse(TestWorld.tickUntil(swimmer, 5000, swimmer::isBasking));
        assertTrue(swimmer.m_6069_());
        assertTrue(TestWorld.tickUntil(swimmer, 5000, swimmer::isForaging));
        assertEquals("swim", animation(swimmer));
        // The new player at 5.0 is half a block from the swimmer, and a single tick switches its
        // animation from swim to tuck.
        TestWorld.player(level, 5.0, 0.5);
        TestWorld.tick(swimmer, 1);
        assertEquals("tuck", animation(swimmer));
    }
}
