// Stand-in for net.minecraft.network.syncher.SynchedEntityData (Minecraft 1.20.1): an entity's synced values by id.
package net.minecraft.network.syncher;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.entity.Entity;

public class SynchedEntityData {
    private static final Map<Class<? extends Entity>, Integer> LAST_IDS = new HashMap<>();
    private final Entity entity;
    private final Map<Integer, Object> items = new HashMap<>();

    public SynchedEntityData(Entity entity) {
        this.entity = entity;
    }

    /** defineId: ids follow on from the nearest superclass that defined any */
    public static synchronized <T> EntityDataAccessor<T> m_135353_(Class<? extends Entity> clazz, EntityDataSerializer<T> serializer) {
        int id = 0;
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            Integer last = LAST_IDS.get(c);
            if (last != null) {
                id = last + 1;
                break;
            }
        }
        if (id > 254)
            throw new IllegalArgumentException("Data value id is too big with " + id + "! (Max is 254)");
        LAST_IDS.put(clazz, id);
        return new EntityDataAccessor<>(id, serializer);
    }

    /** define */
    public <T> void m_135372_(EntityDataAccessor<T> accessor, T value) {
        if (items.containsKey(accessor.id()))
            throw new IllegalArgumentException("Duplicate id value for " + accessor.id() + "!");
        items.put(accessor.id(), value);
    }

    /** get */
    @SuppressWarnings("unchecked")
    public <T> T m_135370_(EntityDataAccessor<T> accessor) {
        return (T) item(accessor);
    }

    /** set */
    public <T> void m_135381_(EntityDataAccessor<T> accessor, T value) {
        // Unlike the game, which on a changed value also calls the entity's onSyncedDataUpdated
        // and marks the entry dirty for sending, this stub only checks that the id was defined and
        // then stores the value.
        item(accessor);
        items.put(accessor.id(), value);
    }

    /** What the server sends a client watching the entity (here every value): the client's copy takes them. */
    public void sendTo(SynchedEntityData client) {
        client.items.putAll(items);
    }

    private Object item(EntityDataAccessor<?> accessor) {
        if (!items.containsKey(accessor.id()))
            throw new IllegalArgumentException("Could not find data item for entity " + entity.getClass().getSimpleName()
                    + ": id " + accessor.id());
        return items.get(accessor.id());
    }
}
