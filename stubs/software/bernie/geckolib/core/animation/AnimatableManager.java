// Stand-in for software.bernie.geckolib.core.animation.AnimatableManager (GeckoLib 4.x for Minecraft 1.20.1): the controllers of one animatable instance, by name.
package software.bernie.geckolib.core.animation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import software.bernie.geckolib.core.animatable.GeoAnimatable;

public class AnimatableManager<T extends GeoAnimatable> {
    private final Map<String, AnimationController<T>> animationControllers = new LinkedHashMap<>();

    @SuppressWarnings("unchecked")
    public AnimatableManager(GeoAnimatable animatable) {
        List<AnimationController<? extends GeoAnimatable>> added = new ArrayList<>();
        animatable.registerControllers(new ControllerRegistrar(added));

        for (AnimationController<? extends GeoAnimatable> controller : added) {
            // A later controller with the same name replaces the earlier one.
            this.animationControllers.put(controller.getName(), (AnimationController<T>) controller);
        }
    }

    /**
     * The controllers in the order they were added.
     */
    public Map<String, AnimationController<T>> getAnimationControllers() {
        return Collections.unmodifiableMap(this.animationControllers);
    }

    /**
     * Collects the controllers an animatable adds in registerControllers.
     */
    public record ControllerRegistrar(List<AnimationController<? extends GeoAnimatable>> controllers) {
        public ControllerRegistrar add(AnimationController<?>... controllers) {
            for (AnimationController<?> controller : controllers) {
                this.controllers.add(controller);
            }

            return this;
        }
    }
}
