// Stand-in for software.bernie.geckolib.cache.object.GeoCube (GeckoLib 4.x for Minecraft 1.20.1): a built cube, its faces and placement.
package software.bernie.geckolib.cache.object;

import net.minecraft.world.phys.Vec3;

/**
 * pivot and size in pixels, rotation in radians.
 */
public record GeoCube(GeoQuad[] quads, Vec3 pivot, Vec3 rotation, Vec3 size, double inflate, boolean mirror) {
}
