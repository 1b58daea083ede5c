// Stand-in for software.bernie.geckolib.loading.json.raw.Cube (GeckoLib 4.x for Minecraft 1.20.1): one cube of a geo.json bone, in pixels and degrees, with box UV.
package software.bernie.geckolib.loading.json.raw;

import org.jetbrains.annotations.Nullable;

/**
 * origin is the cube's lowest corner, size its extent, uv the box-UV corner [u, v] in texture
 * pixels; any may be null in a file and then counts as zero.
 */
public record Cube(@Nullable Double inflate, @Nullable Boolean mirror, double[] origin, double[] pivot,
        double[] rotation, double[] size, double[] uv) {
}
