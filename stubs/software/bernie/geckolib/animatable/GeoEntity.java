// Stand-in for software.bernie.geckolib.animatable.GeoEntity (GeckoLib 4.x for Minecraft 1.20.1): marks an entity as animated.
package software.bernie.geckolib.animatable;

import software.bernie.geckolib.core.animatable.GeoAnimatable;

public interface GeoEntity extends GeoAnimatable {
}
