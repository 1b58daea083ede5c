/*
 * Checks the Galapagos tortoise's daytime behaviours: basking, grazing and neck stretching. A
 * nearby player makes it retract, which cancels the other behaviours, and it comes out again once
 * the player leaves. Basking is tied to a span of each day's time and to being on the ground, and
 * the retract only happens within a short reach.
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

class GalapagosTortoiseEntityTest {

    @Test
    void basksGrazesStretchesByDayAndRetractsFromANearPlayer() {
        ServerLevel level = TestWorld.level();
        // A time of 6000 falls inside the daily basking span.
        level.m_8615_(6000L);
        GalapagosTortoiseEntity tortoise = TestWorld.spawn(level, ModEntities.GALAPAGOS_TORTOISE, 0.5, 0.5, 3L);
        Player player = TestWorld.player(level, 8.5, 0.5);
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42575_));

        assertTrue(TestWorld.tempted(tortoise));
        assertTrue(tortoise.m_6898_(new ItemStack(Items.f_42129_)));
        assertInstanceOf(GalapagosTortoiseEntity.class, tortoise.m_142606_(level, tortoise));

        assertTrue(TestWorld.tickUntil(tortoise, 20000, tortoise::isBasking));
        // A path is requested while the tortoise is basking, and the m_26571_ check shows that
        // basking drops it.
        tortoise.m_21573_().m_26519_(3, 1, 3, 1.0);
        TestWorld.tick(tortoise, 1);
        assertTrue(tortoise.m_21573_().m_26571_());
        assertEquals("animation.galapagos_tortoise.bask", TestWorld.animate(tortoise, false).get("controller"));
        // Each later wait continues from where the previous one stopped, so grazing and neck
        // stretching are each reached within 20000 further ticks.
        assertTrue(TestWorld.tickUntil(tortoise, 20000, tortoise::isGrazing));
        assertEquals("animation.galapagos_tortoise.graze", TestWorld.animate(tortoise, true).get("controller"));
        assertTrue(TestWorld.tickUntil(tortoise, 20000, tortoise::isNeckStretching));
        assertEquals("animation.galapagos_tortoise.neck_stretch", TestWorld.animate(tortoise, false).get("controller"));

        // The player is now 2 blocks away, close enough to make the tortoise retract on the next
        // tick.
        player.m_6034_(2.5, 1.0, 0.5);
        TestWorld.tick(tortoise, 1);
        assertTrue(tortoise.isRetracted());
        assertFalse(tortoise.isNeckStretching(), "retracting cancels the other behaviours");
        assertEquals("animation.galapagos_tortoise.retract", TestWorld.animate(tortoise, false).get("controller"));

        player.m_6034_(8.5, 1.0, 0.5);
        // After the player steps back to 8 blocks, the tortoise has to come out within 139 ticks.
        assertTrue(TestWorld.tickUntil(tortoise, 139, () -> !tortoise.isRetracted()));
        assertEquals("animation.galapagos_tortoise.walk", TestWorld.animate(tortoise, true).get("controller"));
    }

    @Test
    void basksOnlyInEachDaysSpanOnTheGroundAndRetractsOnlyWithinReach() {
        ServerLevel level = TestWorld.level();
        // Times of 999 and 13001 lie just outside the basking span, so no basking may start at
        // either.
        for (long time : new long[] {999L, 13001L}) {
            level.m_8615_(time);
            GalapagosTortoiseEntity tortoise = TestWorld.spawn(level, ModEntities.GALAPAGOS_TORTOISE, 0.5, 0.5, 3L);
            assertFalse(TestWorld.tickUntil(tortoise, 10000, tortoise::isBasking), "time " + time);
        }
        // 30000 is 6000 ticks into the second 24000-tick day, the same time of day as in the first
        // test.
        level.m_8615_(30000L);
        GalapagosTortoiseEntity dayTwo = TestWorld.spawn(level, ModEntities.GALAPAGOS_TORTOISE, 4.5, 0.5, 3L);
        assertTrue(TestWorld.tickUntil(dayTwo, 10000, dayTwo::isBasking), "the span repeats each day");
        GalapagosTortoiseEntity airborne = TestWorld.spawn(level, ModEntities.GALAPAGOS_TORTOISE, 2.5, 0.5, 3L);
        airborne.m_6853_(false);
        assertFalse(TestWorld.tickUntil(airborne, 10000, airborne::isBasking));

        GalapagosTortoiseEntity tortoise = TestWorld.spawn(level, ModEntities.GALAPAGOS_TORTOISE, -4.5, 0.5, 3L);
        // A player 3 blocks away is out of reach, whereas the 2-block gap in the first test
        // triggers a retract.
        TestWorld.player(level, -4.5, 3.5);
        assertFalse(TestWorld.tickUntil(tortoise, 200, tortoise::isRetracted));
    }
}
