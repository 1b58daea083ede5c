// Stand-in for net.minecraft.server.level.ServerLevel (Minecraft 1.20.1): the server's level, keeping the particles
// sent to its players so a run can read them.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

public class ServerLevel extends Level implements ServerLevelAccessor {
    private final List<SentParticles> particles = new ArrayList<>();

    /** Particles as the server sends them: a centre, a count and a spread. */
    public record SentParticles(ParticleOptions options, double x, double y, double z, int count,
                                double xDist, double yDist, double zDist, double speed) {}

    public ServerLevel(long seed) {
        super(false, seed);
    }

    @Override
    public ServerLevel m_6018_() {
        return this;
    }

    /** sendParticles: the number of players they were sent to */
    public <T extends ParticleOptions> int m_8767_(T options, double x, double y, double z, int count,
                                                   double xDist, double yDist, double zDist, double speed) {
        particles.add(new SentParticles(options, x, y, z, count, xDist, yDist, zDist, speed));
        return m_6907_().size();
    }

    public List<SentParticles> getSentParticles() {
        return particles;
    }
}
