// Stand-in for software.bernie.geckolib.loading.json.raw.Bone (GeckoLib 4.x for Minecraft 1.20.1): one bone of a geo.json model as read from the file.
package software.bernie.geckolib.loading.json.raw;

import org.jetbrains.annotations.Nullable;

public record Bone(String name, @Nullable String parent, @Nullable Boolean mirror, @Nullable Double inflate,
        @Nullable Boolean neverRender, @Nullable Boolean reset, double[] pivot, double[] rotation, Cube[] cubes,
        @Nullable PolyMesh polyMesh) {
}
