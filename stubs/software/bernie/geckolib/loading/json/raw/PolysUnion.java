// Stand-in for software.bernie.geckolib.loading.json.raw.PolysUnion (GeckoLib 4.x for Minecraft 1.20.1): a poly mesh's polygons as index triples per point.
package software.bernie.geckolib.loading.json.raw;

public record PolysUnion(double[][][] union) {
}
