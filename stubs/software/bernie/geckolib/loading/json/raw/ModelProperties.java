// Stand-in for software.bernie.geckolib.loading.json.raw.ModelProperties (GeckoLib 4.x for Minecraft 1.20.1): a geo.json model's identifier and texture size in pixels.
package software.bernie.geckolib.loading.json.raw;

public record ModelProperties(String identifier, double textureWidth, double textureHeight) {
}
