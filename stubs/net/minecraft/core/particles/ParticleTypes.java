// Stand-in for net.minecraft.core.particles.ParticleTypes (Minecraft 1.20.1): the particles the mod sends.
package net.minecraft.core.particles;

public final class ParticleTypes {
    /** RAIN */
    public static final SimpleParticleType f_123761_ = new SimpleParticleType("rain");
    /** SPLASH */
    public static final SimpleParticleType f_123769_ = new SimpleParticleType("splash");
    /** BLOCK */
    public static final ParticleType<BlockParticleOption> f_123794_ = new ParticleType<>("block");
    /** FALLING_WATER */
    public static final SimpleParticleType f_123804_ = new SimpleParticleType("falling_water");

    private ParticleTypes() {}
}
