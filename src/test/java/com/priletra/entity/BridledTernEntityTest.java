/*
 * Checks the Bridled tern's dive: it dives only while flying over water, each dive lasts 20 ticks,
 * and a dive ends as soon as the tern reaches water. The tests also check which animation plays
 * when diving, gliding and flying. Water blocks are placed under chosen x positions so that each
 * tern spawned there either has water below it or does not.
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

class BridledTernEntityTest {

    @Test
    void divesOverWaterForTwentyTicks() {
        ServerLevel level = TestWorld.level();
        // The water block sits two blocks under the tern's spawn column, which is the water the
        // tern dives toward.
        level.m_7731_(new BlockPos(0, -2, 0), Blocks.f_49990_.m_49966_(), 3);
        BridledTernEntity tern = TestWorld.spawn(level, ModEntities.BRIDLED_TERN, 0.5, 0.5, 11L);
        // Unlike the grounded tern in the next test, this one is given m_6853_(false), which the
        // dive needs.
        tern.m_6853_(false);
        Player player = TestWorld.player(level, 4.5, 0.5);
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42526_));

        assertTrue(TestWorld.tempted(tern));
        assertTrue(tern.m_6898_(new ItemStack(Items.f_42527_)));
        assertInstanceOf(BridledTernEntity.class, tern.m_142606_(level, tern));

        assertTrue(TestWorld.tickUntil(tern, 8000, tern::isDiving));
        assertTrue(tern.m_29443_());
        assertEquals("animation.tern.dive", TestWorld.animate(tern, false).get("controller"));
        // tickUntil returns on the tick the dive starts. The dive is still on after 19 more ticks
        // and ends on the 20th.
        TestWorld.tick(tern, 19);
        assertTrue(tern.isDiving());
        TestWorld.tick(tern, 1);
        assertFalse(tern.isDiving());
        assertEquals("animation.tern.glide", TestWorld.animate(tern, false).get("controller"));
    }

    @Test
    void divesOnlyInFlightOverWaterAndStopsInWater() {
        ServerLevel level = TestWorld.level();
        level.m_7731_(new BlockPos(0, -2, 0), Blocks.f_49990_.m_49966_(), 3);
        // A second water column at x 3 is placed for the diver, while x 6 is left without water
        // for the over-land tern.
        level.m_7731_(new BlockPos(3, -2, 0), Blocks.f_49990_.m_49966_(), 3);
        BridledTernEntity grounded = TestWorld.spawn(level, ModEntities.BRIDLED_TERN, 0.5, 0.5, 11L);
        assertFalse(TestWorld.tickUntil(grounded, 8000, grounded::isDiving));
        BridledTernEntity overLand = TestWorld.spawn(level, ModEntities.BRIDLED_TERN, 6.5, 0.5, 11L);
        overLand.m_6853_(false);
        assertFalse(TestWorld.tickUntil(overLand, 8000, overLand::isDiving));
        // A small x velocity is enough to choose the fly animation over glide.
        overLand.m_20256_(new Vec3(0.1, 0, 0));
        assertEquals("animation.tern.fly", TestWorld.animate(overLand, true).get("controller"));

        BridledTernEntity diver = TestWorld.spawn(level, ModEntities.BRIDLED_TERN, 3.5, 0.5, 11L);
        diver.m_6853_(false);
        assertTrue(TestWorld.tickUntil(diver, 8000, diver::isDiving));
        // Water at the diver's own height ends the dive within one tick.
        level.m_7731_(new BlockPos(3, 1, 0), Blocks.f_49990_.m_49966_(), 3);
        TestWorld.tick(diver, 1);
        assertFalse(diver.isDiving(), "reaching the water ends the dive");
    }
}
