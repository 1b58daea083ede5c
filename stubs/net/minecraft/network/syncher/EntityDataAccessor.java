// Stand-in for net.minecraft.network.syncher.EntityDataAccessor (Minecraft 1.20.1): an id and serializer of a synced entry.
package net.minecraft.network.syncher;

public record EntityDataAccessor<T>(int id, EntityDataSerializer<T> serializer) {
}
