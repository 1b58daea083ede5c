// Stand-in for software.bernie.geckolib.cache.object.GeoVertex (GeckoLib 4.x for Minecraft 1.20.1): a vertex position (model units) with texture coordinates (0..1).
package software.bernie.geckolib.cache.object;

import org.joml.Vector3f;

public record GeoVertex(Vector3f position, float texU, float texV) {
    /** A vertex at the given position with zero UVs. */
    public GeoVertex(double x, double y, double z) {
        this(new Vector3f((float) x, (float) y, (float) z), 0.0F, 0.0F);
    }

    /** A copy at the same position with the given UVs. */
    public GeoVertex withUVs(float texU, float texV) {
        return new GeoVertex(new Vector3f(this.position), texU, texV);
    }
}
