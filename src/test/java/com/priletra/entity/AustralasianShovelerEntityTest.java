/*
 * Runs the shoveler on the host with a fixed seed so its rolls repeat. It must be tempted, start
 * and end foraging while in water, never forage on the bare floor, and show the fly animation
 * after its pond is removed mid-forage.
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

class AustralasianShovelerEntityTest {

    @Test
    void foragesInWaterThenStops() {
        ServerLevel level = TestWorld.level();
        level.m_7731_(new BlockPos(0, 1, 0), Blocks.f_49990_.m_49966_(), 3);
        AustralasianShovelerEntity duck = TestWorld.spawn(level, ModEntities.AUSTRALASIAN_SHOVELER, 0.5, 0.5, 3L);
        Player player = TestWorld.player(level, 4.5, 0.5);
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42733_));

        assertTrue(TestWorld.tempted(duck));
        assertTrue(duck.m_6898_(new ItemStack(Items.f_42577_)));
        assertInstanceOf(AustralasianShovelerEntity.class, duck.m_142606_(level, duck));

        // Allows up to 5000 ticks for foraging to start; seed 3 makes the starting tick the same
        // on every run.
        assertTrue(TestWorld.tickUntil(duck, 5000, duck::isForaging));
        assertTrue(duck.isSwimmingInWater());
        assertEquals("animation.shoveler.forage", TestWorld.animate(duck, false).get("controller"));
        // Once started, foraging has to end within 99 ticks.
        assertTrue(TestWorld.tickUntil(duck, 99, () -> !duck.isForaging()));
        assertEquals("animation.shoveler.swim", TestWorld.animate(duck, true).get("controller"));
    }

    @Test
    void foragesOnlyInWaterAndFliesWhenAirborne() {
        ServerLevel level = TestWorld.level();
        AustralasianShovelerEntity onLand = TestWorld.spawn(level, ModEntities.AUSTRALASIAN_SHOVELER, 0.5, 0.5, 3L);
        // On the bare grass floor, foraging must not begin within 5000 ticks.
        assertFalse(TestWorld.tickUntil(onLand, 5000, onLand::isForaging));
        assertFalse(onLand.isSwimmingInWater());
        assertEquals("animation.shoveler.walk", TestWorld.animate(onLand, true).get("controller"));

        BlockPos pond = new BlockPos(3, 1, 0);
        level.m_7731_(pond, Blocks.f_49990_.m_49966_(), 3);
        AustralasianShovelerEntity duck = TestWorld.spawn(level, ModEntities.AUSTRALASIAN_SHOVELER, 3.5, 0.5, 3L);
        assertTrue(TestWorld.tickUntil(duck, 5000, duck::isForaging));
        // Removing the pond mid-forage checks that the animation follows where the duck now is,
        // not the forage it began in water.
        level.m_7731_(pond, Blocks.f_50016_.m_49966_(), 3);
        duck.m_6853_(false);
        assertEquals("animation.shoveler.fly", TestWorld.animate(duck, false).get("controller"),
                "a forage that left the water shows no forage");
    }
}
