// Stand-in for software.bernie.geckolib.animatable.GeoBlockEntity (GeckoLib 4.x for Minecraft 1.20.1): marks a block entity as animated.
package software.bernie.geckolib.animatable;

import software.bernie.geckolib.core.animatable.GeoAnimatable;

public interface GeoBlockEntity extends GeoAnimatable {
}
