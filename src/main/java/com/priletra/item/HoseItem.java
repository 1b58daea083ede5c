package com.priletra.item;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/**
 * Item that sprays a flat fan of particles along the player's horizontal heading, centred 3.5
 * blocks in front of their feet.
 */
public class HoseItem extends Item {

    public HoseItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);

        if (!level.f_46443_ && level instanceof ServerLevel serverLevel) {
            // Get the direction the player is looking
            Vec3 look = player.m_20154_();

            // Calculate the horizontal direction (ignore Y component for flat spray)
            double dirX = look.f_82479_;
            double dirZ = look.f_82481_;
            // Length of the look vector on the ground plane. A look of (0.6, -0.8, 0) gives 0.6,
            // which normalizes to a heading of (1, 0).
            double horizontalLength = Math.sqrt(dirX * dirX + dirZ * dirZ);

            // Normalize horizontal direction
            if (horizontalLength > 0.01) {
                dirX /= horizontalLength;
                dirZ /= horizontalLength;
            } else {
                // Looking nearly straight up or down leaves no usable heading, and dividing would
                // blow up. With both parts at 0 the perpendicular is also 0, so every particle
                // lands on the player's own position.
                dirX = 0;
                dirZ = 0;
            }

            // Spray distance varies to create fanned pattern
            double baseDistance = 3.5;

            // Play a single sound at the spray center
            double centerX = player.m_20185_() + dirX * baseDistance;
            double centerY = player.m_20186_() + 0.1;
            double centerZ = player.m_20189_() + dirZ * baseDistance;

            level.m_6263_(null, centerX, centerY, centerZ,
                SoundEvents.f_12541_, SoundSource.PLAYERS, 0.6f, 1.2f + (level.f_46441_.m_188501_() - 0.5f) * 0.3f);

            // Create a wide fanning spray effect
            for (int i = 0; i < 20; i++) {
                // Create spread across the fan
                double sideOffset = (level.f_46441_.m_188500_() - 0.5) * 0.8; // up to 0.4 blocks sideways
                // The -0.5 shift lets the fan reach slightly short of the base distance as well as
                // beyond it. A draw of 0.75 gives 1.0, so that particle lands 4.5 blocks out.
                double distanceVariation = level.f_46441_.m_188500_() * 2.0 - 0.5;
                double sprayDistance = baseDistance + distanceVariation;

                // Calculate perpendicular direction for spread
                double perpX = -dirZ;
                double perpZ = dirX;

                // Calculate the spray position
                double offsetX = dirX * sprayDistance + perpX * sideOffset;
                double offsetZ = dirZ * sprayDistance + perpZ * sideOffset;

                double particleX = player.m_20185_() + offsetX;
                double particleZ = player.m_20189_() + offsetZ;

                // Use a consistent height for all particles
                double particleY = player.m_20186_() + 0.1;

                // Main water spray particles
                serverLevel.m_8767_(ParticleTypes.f_123769_,
                    particleX, particleY, particleZ, 3,
                    0.2, 0.05, 0.2, // small spread
                    0.02);

                // Add some extra particles for variety
                if (i % 2 == 0) {
                    serverLevel.m_8767_(ParticleTypes.f_123804_,
                        particleX, particleY + 0.3 + level.f_46441_.m_188500_() * 0.4, particleZ, 1,
                        0.1, 0.1, 0.1, 0.0);
                }

                // Occasionally add more particles higher up for fullness
                if (i % 4 == 0) {
                    double streamY = particleY + 0.5 + level.f_46441_.m_188500_() * 0.5;
                    serverLevel.m_8767_(ParticleTypes.f_123761_,
                        particleX, streamY, particleZ, 2,
                        0.15, 0.2, 0.15, 0.0);
                }
            }
        }

        // Add a small cooldown to prevent spam
        player.m_36335_().m_41524_(this, 5);

        return InteractionResultHolder.m_19092_(stack, level.m_5776_());
    }
}
