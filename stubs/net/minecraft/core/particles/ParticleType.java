// Stand-in for net.minecraft.core.particles.ParticleType (Minecraft 1.20.1): a kind of particle by name.
package net.minecraft.core.particles;

public class ParticleType<T extends ParticleOptions> {
    private final String name;

    ParticleType(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "minecraft:" + name;
    }
}
