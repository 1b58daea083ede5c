// Stand-in for software.bernie.geckolib.util.GeckoLibUtil (GeckoLib 4.x for Minecraft 1.20.1): makes the instance cache an animatable keeps.
package software.bernie.geckolib.util;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;

public final class GeckoLibUtil {
    private GeckoLibUtil() {
    }

    /**
     * Safe to call from a field initialiser: no manager is made (and registerControllers is not
     * called) until the first getManagerForId.
     */
    public static AnimatableInstanceCache createInstanceCache(GeoAnimatable animatable) {
        return new PerIdInstanceCache(Objects.requireNonNull(animatable, "animatable"));
    }

    /**
     * Makes one manager per id on first request and hands the same one back afterwards.
     */
    private static final class PerIdInstanceCache extends AnimatableInstanceCache {
        private final Map<Long, AnimatableManager<?>> managers = new HashMap<>();

        private PerIdInstanceCache(GeoAnimatable animatable) {
            super(animatable);
        }

        @Override
        @SuppressWarnings("unchecked")
        public <T extends GeoAnimatable> AnimatableManager<T> getManagerForId(long uniqueId) {
            AnimatableManager<?> manager = this.managers.get(uniqueId);

            if (manager == null) {
                // Built before it is stored, so a registerControllers that reads the cache sees no
                // half-made manager.
                manager = new AnimatableManager<T>(this.animatable);
                this.managers.put(uniqueId, manager);
            }

            return (AnimatableManager<T>) manager;
        }
    }
}
