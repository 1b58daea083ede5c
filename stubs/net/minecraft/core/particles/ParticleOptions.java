// Stand-in for net.minecraft.core.particles.ParticleOptions (Minecraft 1.20.1): what a particle sent is.
package net.minecraft.core.particles;

public interface ParticleOptions {
    /** getType */
    ParticleType<?> m_6012_();
}
