// Stand-in for software.bernie.geckolib.cache.object.GeoQuad (GeckoLib 4.x for Minecraft 1.20.1): one four-vertex face with its normal and facing.
package software.bernie.geckolib.cache.object;

import net.minecraft.core.Direction;

import org.joml.Vector3f;

public record GeoQuad(GeoVertex[] vertices, Vector3f normal, Direction direction) {
}
