// Stand-in for software.bernie.geckolib.core.animatable.GeoAnimatable (GeckoLib 4.x for Minecraft 1.20.1): anything GeckoLib animates.
package software.bernie.geckolib.core.animatable;

import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;

public interface GeoAnimatable {
    /**
     * Adds this animatable's controllers; called once for each new AnimatableManager.
     */
    void registerControllers(AnimatableManager.ControllerRegistrar controllers);

    /**
     * The cache that holds this animatable's managers; it must return the same instance every time.
     */
    AnimatableInstanceCache getAnimatableInstanceCache();
}
