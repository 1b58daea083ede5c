// Stand-in for software.bernie.geckolib.loading.json.raw.PolyMesh (GeckoLib 4.x for Minecraft 1.20.1): a geo.json bone's free-form mesh.
package software.bernie.geckolib.loading.json.raw;

import org.jetbrains.annotations.Nullable;

public record PolyMesh(@Nullable Boolean normalizedUVs, double[] normals, PolysUnion polysUnion, double[] positions,
        double[] uvs) {
}
