/*
 * Tests the patas monkey. It forages, an approaching player turns the forage into an alert, and it
 * returns to idle once the player leaves. Stone ground or a set velocity keeps foraging from
 * starting. Each step waits through TestWorld.tickUntil with a tick budget, so the budgets also
 * bound how long each state may last.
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

class PatasMonkeyEntityTest {

    @Test
    void foragesThenANearPlayerMakesItAlertInstead() {
        ServerLevel level = TestWorld.level();
        PatasMonkeyEntity monkey = TestWorld.spawn(level, ModEntities.PATAS_MONKEY, 0.5, 0.5, 17L);
        Player player = TestWorld.player(level, 8.5, 0.5);
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42410_));

        assertTrue(TestWorld.tempted(monkey));
        assertTrue(monkey.m_6898_(new ItemStack(Items.f_42732_)));
        assertInstanceOf(PatasMonkeyEntity.class, monkey.m_142606_(level, monkey));

        assertTrue(TestWorld.tickUntil(monkey, 20000, monkey::isForaging));
        // While it forages, a m_26519_ request toward (3,1,3) is made. m_26571_ must still read
        // true one tick later, the same check the echidna test labels as staying put.
        monkey.m_21573_().m_26519_(3, 1, 3, 1.0);
        TestWorld.tick(monkey, 1);
        assertTrue(monkey.m_21573_().m_26571_());
        assertEquals("animation.patas_monkey.forage", TestWorld.animate(monkey, false).get("controller"));

        // At 5.5 the player is 5 blocks away. The alert must come within 45 ticks and end the
        // forage rather than run alongside it.
        player.m_6034_(5.5, 1.0, 0.5);
        assertTrue(TestWorld.tickUntil(monkey, 45, monkey::isAlert));
        assertFalse(monkey.isForaging(), "an alert ends foraging");
        assertEquals("animation.patas_monkey.alert", TestWorld.animate(monkey, false).get("controller"));

        player.m_6034_(8.5, 1.0, 0.5);
        // With the player back at 8 blocks, the alert must lapse within 80 ticks, and the
        // controller falls back to idle rather than forage.
        assertTrue(TestWorld.tickUntil(monkey, 80, () -> !monkey.isAlert()));
        assertEquals("animation.patas_monkey.idle", TestWorld.animate(monkey, false).get("controller"));
    }

    @Test
    void neverForagesOnStoneOrWhileMovingAndRunsAboveTheCutOff() {
        ServerLevel level = TestWorld.level();
        level.m_7731_(new BlockPos(0, 0, 0), Blocks.f_50069_.m_49966_(), 3);
        PatasMonkeyEntity onStone = TestWorld.spawn(level, ModEntities.PATAS_MONKEY, 0.5, 0.5, 17L);
        assertFalse(TestWorld.tickUntil(onStone, 5000, onStone::isForaging));

        PatasMonkeyEntity moving = TestWorld.spawn(level, ModEntities.PATAS_MONKEY, 2.5, 0.5, 17L);
        // 0.19 still gives walk and 0.21 gives run, the same bracket used for the numbat.
        moving.m_20256_(new Vec3(0.19, 0, 0));
        assertEquals("animation.patas_monkey.walk", TestWorld.animate(moving, true).get("controller"));
        moving.m_20256_(new Vec3(0.21, 0, 0));
        assertEquals("animation.patas_monkey.run", TestWorld.animate(moving, true).get("controller"));
        assertFalse(TestWorld.tickUntil(moving, 5000, moving::isForaging));
    }
}
