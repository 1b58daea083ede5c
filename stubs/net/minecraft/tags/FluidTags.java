// Stand-in for net.minecraft.tags.FluidTags (Minecraft 1.20.1): the fluid tags the mod tests.
package net.minecraft.tags;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.material.Fluid;

public final class FluidTags {
    /** WATER */
    public static final TagKey<Fluid> f_13131_ = new TagKey<>(new ResourceLocation("minecraft", "water"));

    private FluidTags() {}
}
