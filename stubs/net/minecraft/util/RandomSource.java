// Stand-in for net.minecraft.util.RandomSource (Minecraft 1.20.1): a seeded random source.
package net.minecraft.util;

import java.util.Random;

public interface RandomSource {
    /** create: seeded from the clock */
    static RandomSource m_216327_() {
        // Seeds from System.nanoTime, while the game's create takes its seed from RandomSupport's
        // unique-seed generator.
        return m_216335_(System.nanoTime());
    }

    /** create(seed) */
    static RandomSource m_216335_(long seed) {
        Random random = new Random(seed);
        return new RandomSource() {
            @Override
            public void m_188584_(long newSeed) {
                random.setSeed(newSeed);
            }

            @Override
            public int m_188503_(int bound) {
                return random.nextInt(bound);
            }

            @Override
            public double m_188500_() {
                return random.nextDouble();
            }

            @Override
            public float m_188501_() {
                return random.nextFloat();
            }
        };
    }

    /** setSeed */
    void m_188584_(long seed);

    /** nextInt(bound) */
    int m_188503_(int bound);

    /** nextDouble */
    double m_188500_();

    /** nextFloat */
    float m_188501_();
}
