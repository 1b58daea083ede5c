/*
 * Uses the hose from a player at (0.5, 1.0, 0.5) and reads the particles and sounds the test level
 * records to check the spray. holding builds that player with the hose in the main hand and the
 * given pitch. The first test, at pitch 30, checks the spray's makeup, reach, sound and cooldown.
 * The second checks a straight-down spray on the server and then a use on a client level.
 */
package com.priletra.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import com.priletra.TestWorld;
import com.priletra.init.ModItems;

import org.junit.jupiter.api.Test;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerLevel.SentParticles;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

class HoseItemTest {

    private static Player holding(Level level, float pitch) {
        Player player = new Player(level);
        player.m_6034_(0.5, 1.0, 0.5);
        level.m_7967_(player);
        // The -90 here and the pitch below set where the player faces; with -90 the first test
        // expects the spray ahead along +x.
        player.m_146922_(-90.0F);
        player.m_146926_(pitch);
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(ModItems.HOSE.get()));
        return player;
    }

    @Test
    void spraysAFlatFanAheadPlaysOneSoundAndCoolsDown() {
        ServerLevel level = TestWorld.level();
        Item hose = ModItems.HOSE.get();
        Player player = holding(level, 30.0F);

        assertEquals(InteractionResult.CONSUME, hose.m_7203_(level, player, InteractionHand.MAIN_HAND).m_19089_());

        List<SentParticles> particles = level.getSentParticles();
        // These count sendParticles calls per particle type, not the count each call carries, so
        // 20 + 10 + 5 = 35 calls in all.
        assertEquals(20, particles.stream().filter(p -> p.options() == ParticleTypes.f_123769_).count());
        assertEquals(10, particles.stream().filter(p -> p.options() == ParticleTypes.f_123804_).count());
        assertEquals(5, particles.stream().filter(p -> p.options() == ParticleTypes.f_123761_).count());
        for (SentParticles p : particles) {
            // With the player at x 0.5, every call must land between 3 and 5.5 blocks ahead and
            // within 0.4 of the player's z.
            assertTrue(p.x() - 0.5 >= 3.0 && p.x() - 0.5 <= 5.5, "ahead along +x: " + p.x());
            assertTrue(Math.abs(p.z() - 0.5) <= 0.4, "fanned sideways: " + p.z());
        }
        assertTrue(particles.stream().filter(p -> p.options() == ParticleTypes.f_123769_).allMatch(p -> p.y() == 1.1));
        var sideways = particles.stream().mapToDouble(SentParticles::z).summaryStatistics();
        assertTrue(sideways.getMax() - sideways.getMin() > 0.5, "a fan, not a line: " + sideways);

        assertEquals(1, level.getPlayedSounds().size());
        var sound = level.getPlayedSounds().get(0);
        assertEquals(SoundEvents.f_12541_, sound.sound());
        assertEquals(SoundSource.PLAYERS, sound.source());
        // The sound sits 3.5 blocks ahead of the player's x, at the splash height of 1.1 and on
        // the player's own z.
        assertEquals(4.0, sound.x(), 1e-9);
        assertEquals(1.1, sound.y(), 1e-9);
        assertEquals(0.5, sound.z(), 1e-9);

        // The hose is still cooling after 4 ticks and free after the 5th, so the cooldown is five
        // ticks as TestWorld.tick counts them.
        TestWorld.tick(player, 4);
        assertTrue(player.m_36335_().m_41519_(hose));
        TestWorld.tick(player, 1);
        assertFalse(player.m_36335_().m_41519_(hose));
    }

    @Test
    void lookingStraightDownSpraysAtTheFeetAndTheClientSendsNothing() {
        ServerLevel level = TestWorld.level();
        ModItems.HOSE.get().m_7203_(level, holding(level, 90.0F), InteractionHand.MAIN_HAND);
        assertTrue(level.getSentParticles().stream().allMatch(p -> p.x() == 0.5 && p.z() == 0.5));
        assertEquals(List.of(0.5, 0.5), List.of(level.getPlayedSounds().get(0).x(), level.getPlayedSounds().get(0).z()));

        Level client = new Level(true, 1L);
        Player player = holding(client, 30.0F);
        // On a client level the use answers SUCCESS and plays no sound, yet the cooldown is still
        // set there.
        assertEquals(InteractionResult.SUCCESS, ModItems.HOSE.get().m_7203_(client, player, InteractionHand.MAIN_HAND).m_19089_());
        assertTrue(client.getPlayedSounds().isEmpty());
        assertTrue(player.m_36335_().m_41519_(ModItems.HOSE.get()));
    }
}
