// Stand-in for net.minecraft.world.entity.ai.attributes.DefaultAttributes (Minecraft 1.20.1), with Forge's map of
// the suppliers that EntityAttributeCreationEvent collected.
package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;

public class DefaultAttributes {
    /** Forge's attribute map, filled by the host from EntityAttributeCreationEvent; the player's is vanilla's own. */
    public static final Map<EntityType<? extends LivingEntity>, AttributeSupplier> FORGE_SUPPLIERS = new HashMap<>(
            Map.of(EntityType.f_20532_, Mob.m_21552_().m_22268_(Attributes.f_22276_, 20.0D).m_22265_()));

    /** getSupplier */
    public static AttributeSupplier m_22297_(EntityType<? extends LivingEntity> type) {
        return FORGE_SUPPLIERS.get(type);
    }

    /** hasSupplier */
    public static boolean m_22301_(EntityType<?> type) {
        return FORGE_SUPPLIERS.containsKey(type);
    }
}
