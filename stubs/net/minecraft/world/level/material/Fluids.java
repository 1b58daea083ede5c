// Stand-in for net.minecraft.world.level.material.Fluids (Minecraft 1.20.1): no fluid, and water.
package net.minecraft.world.level.material;

import net.minecraft.tags.FluidTags;

public final class Fluids {
    /** EMPTY */
    public static final Fluid f_76191_ = new Fluid();
    /** WATER */
    public static final Fluid f_76193_ = new Fluid(FluidTags.f_13131_);

    private Fluids() {}
}
