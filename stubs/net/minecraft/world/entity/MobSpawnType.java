// Stand-in for net.minecraft.world.entity.MobSpawnType (Minecraft 1.20.1): why a mob spawns.
package net.minecraft.world.entity;

public enum MobSpawnType {
    NATURAL, CHUNK_GENERATION, SPAWNER, BREEDING, SPAWN_EGG, COMMAND
}
