// Stand-in for software.bernie.geckolib.loading.object.GeometryTree (GeckoLib 4.x for Minecraft 1.20.1): a raw model's top-level bones and properties.
package software.bernie.geckolib.loading.object;

import java.util.Map;

import software.bernie.geckolib.loading.json.raw.ModelProperties;

public record GeometryTree(Map<String, BoneStructure> topLevelBones, ModelProperties properties) {
}
