// Stand-in for net.minecraftforge.event.entity.SpawnPlacementRegisterEvent (Forge 47): collects each type's spawn
// placement, merging a rule with one already there as its Operation says.
package net.minecraftforge.event.entity;

import java.util.Map;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.eventbus.api.Event;

public class SpawnPlacementRegisterEvent extends Event {
    private final Map<EntityType<?>, SpawnPlacements.Data> map;

    public SpawnPlacementRegisterEvent(Map<EntityType<?>, SpawnPlacements.Data> map) {
        this.map = map;
    }

    @SuppressWarnings("unchecked")
    public <T extends Entity> void register(EntityType<T> entityType, SpawnPlacements.Type placementType,
                                            Heightmap.Types heightmap, SpawnPlacements.SpawnPredicate<T> predicate,
                                            Operation operation) {
        SpawnPlacements.Data existing = map.get(entityType);
        if (existing == null || operation == Operation.REPLACE) {
            map.put(entityType, new SpawnPlacements.Data(heightmap, placementType, predicate));
            return;
        }
        SpawnPlacements.SpawnPredicate<T> old = (SpawnPlacements.SpawnPredicate<T>) existing.predicate();
        SpawnPlacements.SpawnPredicate<T> merged = operation == Operation.OR
                ? (type, level, spawnType, pos, random) -> old.m_217080_(type, level, spawnType, pos, random)
                        || predicate.m_217080_(type, level, spawnType, pos, random)
                : (type, level, spawnType, pos, random) -> old.m_217080_(type, level, spawnType, pos, random)
                        && predicate.m_217080_(type, level, spawnType, pos, random);
        map.put(entityType, new SpawnPlacements.Data(existing.heightMap(), existing.placement(), merged));
    }

    public enum Operation {
        REPLACE, OR, AND
    }
}
