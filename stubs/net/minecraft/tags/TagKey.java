// Stand-in for net.minecraft.tags.TagKey (Minecraft 1.20.1): the name of a tag of blocks or fluids.
package net.minecraft.tags;

import net.minecraft.resources.ResourceLocation;

public record TagKey<T>(ResourceLocation location) {
}
