// Stand-in for net.minecraftforge.registries.IForgeRegistry (Forge 47): a registry of values by name.
package net.minecraftforge.registries;

import java.util.Collection;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public interface IForgeRegistry<V> {
    ResourceKey<Registry<V>> getRegistryKey();

    V getValue(ResourceLocation key);

    ResourceLocation getKey(V value);

    /** The names, in the order they registered. */
    Collection<ResourceLocation> getKeys();
}
