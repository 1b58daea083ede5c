/*
 * Spawns a Bells hingeback tortoise in a fresh TestWorld level and moves a player around it to
 * check its defensive behaviour. The tests cover when the tortoise withdraws and when it reopens,
 * how much damage it takes while withdrawn and what sound it plays, and how foraging starts and
 * ends. Each test builds its own level, so no state carries over between them.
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
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;

class BellsHingebackTortoiseEntityTest {

    @Test
    void withdrawsFromNearPlayerAndTakesLessDamage() {
        ServerLevel level = TestWorld.level();
        BellsHingebackTortoiseEntity tortoise = TestWorld.spawn(level, ModEntities.BELLS_HINGEBACK_TORTOISE, 0.5, 0.5, 5L);
        Player player = TestWorld.player(level, 2.5, 0.5);
        // The held item is what lets TestWorld.tempted report the tortoise as tempted on the next
        // line.
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42780_));

        assertTrue(TestWorld.tempted(tortoise));
        assertTrue(tortoise.m_6898_(new ItemStack(Items.f_41952_)));
        assertInstanceOf(BellsHingebackTortoiseEntity.class, tortoise.m_142606_(level, tortoise));

        // A path is requested just before the tick so that the m_26571_ check afterwards shows the
        // withdrawal dropped it.
        tortoise.m_21573_().m_26519_(3, 1, 3, 1.0);
        TestWorld.tick(tortoise, 1);
        assertTrue(tortoise.isDefensive());
        assertTrue(tortoise.m_21573_().m_26571_());
        assertEquals("animation.bells_hingeback_tortoise.retract", TestWorld.animate(tortoise, true).get("controller"));
        // The same 10-point hit on an open tortoise in the next test leaves 8 health, so the
        // withdrawn tortoise here loses 6 points less.
        tortoise.m_6469_(new DamageSource("generic"), 10.0F);
        assertEquals(14.0F, tortoise.m_21223_(), 1.0E-4F);
        // Only the newest entry in getPlayedSounds is checked, so the hit must play f_12536_ last.
        assertEquals(SoundEvents.f_12536_, level.getPlayedSounds().get(level.getPlayedSounds().size() - 1).sound());

        player.m_6034_(8.5, 1.0, 0.5);
        // With the player moved 8 blocks off, the shell has to open within 139 ticks.
        assertTrue(TestWorld.tickUntil(tortoise, 139, () -> !tortoise.isDefensive()));
        assertEquals("animation.bells_hingeback_tortoise.walk", TestWorld.animate(tortoise, true).get("controller"));
    }

    @Test
    void withdrawsOnlyInsideReachAndOpensOnlyBeyondFourAndAHalf() {
        ServerLevel level = TestWorld.level();
        BellsHingebackTortoiseEntity tortoise = TestWorld.spawn(level, ModEntities.BELLS_HINGEBACK_TORTOISE, 0.5, 0.5, 5L);
        // The player stands 2.25 blocks from the tortoise on the x axis, which is outside the
        // withdraw reach.
        Player player = TestWorld.player(level, 2.75, 0.5);
        TestWorld.tick(tortoise, 20);
        assertFalse(tortoise.isDefensive(), "2.25 blocks is not near enough");
        // A spectator only 1 block away still does not make the tortoise withdraw.
        player.setSpectator(true);
        player.m_6034_(1.5, 1.0, 0.5);
        TestWorld.tick(tortoise, 20);
        assertFalse(tortoise.isDefensive(), "a spectator is ignored");
        // This hit lands on an open tortoise and gives the baseline of 8 health that the first
        // test compares against.
        tortoise.m_6469_(new DamageSource("generic"), 10.0F);
        assertEquals(8.0F, tortoise.m_21223_(), 1.0E-4F);

        player.setSpectator(false);
        TestWorld.tick(tortoise, 1);
        // At 4.75 the gap is 4.25 blocks, inside 4.5, so the shell stays shut even after 200
        // ticks.
        player.m_6034_(4.75, 1.0, 0.5);
        TestWorld.tick(tortoise, 200);
        assertTrue(tortoise.isDefensive(), "the timer alone does not open the shell");
        // At 5.25 the gap is 4.75 blocks, beyond 4.5, so the shell opens within one tick.
        player.m_6034_(5.25, 1.0, 0.5);
        TestWorld.tick(tortoise, 1);
        assertFalse(tortoise.isDefensive());
    }

    @Test
    void foragesOnLandUntilWithdrawingOrWaterEndsIt() {
        ServerLevel level = TestWorld.level();
        BellsHingebackTortoiseEntity tortoise = TestWorld.spawn(level, ModEntities.BELLS_HINGEBACK_TORTOISE, 0.5, 0.5, 5L);
        // The player is placed 8 blocks away so that it does not trigger a withdrawal before
        // foraging starts.
        Player player = TestWorld.player(level, 8.5, 0.5);
        assertTrue(TestWorld.tickUntil(tortoise, 5000, tortoise::isForaging));
        assertEquals("animation.bells_hingeback_tortoise.forage", TestWorld.animate(tortoise, true).get("controller"));
        player.m_6034_(1.5, 1.0, 0.5);
        TestWorld.tick(tortoise, 1);
        assertTrue(tortoise.isDefensive());
        assertFalse(tortoise.isForaging(), "withdrawing ends the forage");

        BellsHingebackTortoiseEntity wading = TestWorld.spawn(level, ModEntities.BELLS_HINGEBACK_TORTOISE, -4.5, 0.5, 5L);
        assertTrue(TestWorld.tickUntil(wading, 5000, wading::isForaging));
        // Water is placed at the wading tortoise's position once it is foraging, and one tick
        // later the forage has to end.
        level.m_7731_(new BlockPos(-5, 1, 0), Blocks.f_49990_.m_49966_(), 3);
        TestWorld.tick(wading, 1);
        assertFalse(wading.isForaging(), "water ends the forage");
    }
}
