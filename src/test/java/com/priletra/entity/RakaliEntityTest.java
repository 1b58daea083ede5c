/*
 * Tests the rakali's water foraging. A water block at (0,1,0) makes it swim after one tick. A
 * forage then starts, keeps it in place and ends by itself within 80 ticks, and removing the water
 * ends the forage at once. A rakali on plain ground must never start one.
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

class RakaliEntityTest {

    @Test
    void swimsAndForagesInWaterThenTheForageEnds() {
        ServerLevel level = TestWorld.level();
        level.m_7731_(new BlockPos(0, 1, 0), Blocks.f_49990_.m_49966_(), 3);
        RakaliEntity rakali = TestWorld.spawn(level, ModEntities.RAKALI, 0.5, 0.5, 19L);
        Player player = TestWorld.player(level, 5.5, 0.5);
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42526_));

        assertTrue(TestWorld.tempted(rakali));
        assertTrue(rakali.m_6898_(new ItemStack(Items.f_42528_)));
        assertInstanceOf(RakaliEntity.class, rakali.m_142606_(level, rakali));

        // One tick is needed before reading the swim state for the rakali spawned at the water
        // block.
        TestWorld.tick(rakali, 1);
        assertTrue(rakali.isSwimmingInWater());
        assertTrue(TestWorld.tickUntil(rakali, 20000, rakali::isForaging));
        // m_26571_ reading true right after this m_26519_ request shows that the forage keeps the
        // rakali where it is.
        rakali.m_21573_().m_26519_(3, 1, 3, 1.0);
        TestWorld.tick(rakali, 1);
        assertTrue(rakali.m_21573_().m_26571_());
        assertEquals("animation.rakali.forage", TestWorld.animate(rakali, true).get("controller"));

        assertTrue(TestWorld.tickUntil(rakali, 80, () -> !rakali.isForaging()));
        // Once the forage is over, the still reading goes back to swim.
        assertEquals("animation.rakali.swim", TestWorld.animate(rakali, false).get("controller"));
    }

    @Test
    void neverForagesOnLandAndLeavingTheWaterEndsTheForage() {
        ServerLevel level = TestWorld.level();
        RakaliEntity onLand = TestWorld.spawn(level, ModEntities.RAKALI, 2.5, 0.5, 19L);
        // On land the same request leaves m_26571_ false even after 5000 ticks, the opposite of
        // the in-water forage case.
        onLand.m_21573_().m_26519_(3, 1, 3, 1.0);
        TestWorld.tick(onLand, 5000);
        assertFalse(onLand.m_21573_().m_26571_(), "no foraging starts out of water");

        BlockPos water = new BlockPos(0, 1, 0);
        level.m_7731_(water, Blocks.f_49990_.m_49966_(), 3);
        RakaliEntity rakali = TestWorld.spawn(level, ModEntities.RAKALI, 0.5, 0.5, 19L);
        assertTrue(TestWorld.tickUntil(rakali, 20000, rakali::isForaging));
        // Replacing the water block and ticking once must clear both foraging and swimming in that
        // same tick. The moving animation then becomes walk.
        level.m_7731_(water, Blocks.f_50016_.m_49966_(), 3);
        TestWorld.tick(rakali, 1);
        assertFalse(rakali.isForaging());
        assertFalse(rakali.isSwimmingInWater());
        assertEquals("animation.rakali.walk", TestWorld.animate(rakali, true).get("controller"));
    }
}
