// Stand-in for software.bernie.geckolib.cache.object.BakedGeoModel (GeckoLib 4.x for Minecraft 1.20.1): a built model, its top-level bones and properties.
package software.bernie.geckolib.cache.object;

import java.util.List;

import software.bernie.geckolib.loading.json.raw.ModelProperties;

public record BakedGeoModel(List<GeoBone> topLevelBones, ModelProperties properties) {
}
