package com.priletra;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.TemptGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.fml.host.Host;

import software.bernie.geckolib.core.animatable.GeoAnimatable;

/** Loads the mod through the host's part and sets up stand-in worlds for the tests. */
public final class TestWorld {
    private TestWorld() {}

    public static Host host() {
        return Host.load();
    }

    /** A server level with a grass floor under y = 1, the mod loaded. */
    public static ServerLevel level() {
        host();
        return Host.flatWorld(1L);
    }

    /** A mob of the type standing on the ground at (x, 1, z), its random seeded. */
    public static <T extends Entity> T spawn(ServerLevel level, Supplier<EntityType<T>> type, double x, double z, long seed) {
        T entity = type.get().m_20615_(level);
        entity.m_6034_(x, 1.0D, z);
        entity.m_6853_(true);
        level.m_7967_(entity);
        seed(entity, seed);
        return entity;
    }

    public static Player player(ServerLevel level, double x, double z) {
        Player player = new Player(level);
        player.m_6034_(x, 1.0D, z);
        level.m_7967_(player);
        return player;
    }

    /** Seeds the entity's own random (Entity.random), so its rolls repeat. */
    public static void seed(Entity entity, long seed) {
        try {
            Field random = Entity.class.getDeclaredField("f_19796_");
            random.setAccessible(true);
            ((RandomSource) random.get(entity)).m_188584_(seed);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void tick(Entity entity, int ticks) {
        for (int i = 0; i < ticks; i++)
            entity.m_8119_();
    }

    /** Ticks until the condition holds, at most the given ticks; true if it came to hold. */
    public static boolean tickUntil(Entity entity, int maxTicks, Supplier<Boolean> condition) {
        for (int i = 0; i < maxTicks; i++) {
            entity.m_8119_();
            if (condition.get())
                return true;
        }
        return false;
    }

    /** Whether one of the mob's tempt goals would follow a near player now, by what the player holds. */
    public static boolean tempted(Mob mob) {
        return mob.f_21345_.m_148105_().stream().anyMatch(goal -> goal.m_26015_() instanceof TemptGoal tempt && tempt.m_8036_());
    }

    /** The animation each of the entity's controllers picks on a client watching it, or "stopped". */
    public static Map<String, String> animate(Entity entity, boolean moving) {
        Entity seen = Host.clientView(entity);
        return Host.animate((GeoAnimatable) seen, seen.m_19879_(), moving);
    }

    public static Map<String, String> animateBlock(GeoAnimatable blockEntity) {
        return Host.animate(blockEntity, 0L, false);
    }
}
