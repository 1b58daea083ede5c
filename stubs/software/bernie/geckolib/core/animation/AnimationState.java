// Stand-in for software.bernie.geckolib.core.animation.AnimationState (GeckoLib 4.x for Minecraft 1.20.1): what a controller's handler is given for one frame.
package software.bernie.geckolib.core.animation;

import software.bernie.geckolib.core.animatable.GeoAnimatable;

/**
 * Keeps limb swing, limb swing amount and partial tick but offers no getters for them; GeckoLib's
 * AnimationState exposes these and extra data.
 */
public class AnimationState<T extends GeoAnimatable> {
    private final T animatable;
    private final float limbSwing;
    private final float limbSwingAmount;
    private final float partialTick;
    private final boolean isMoving;
    private AnimationController<T> controller;

    public AnimationState(T animatable, float limbSwing, float limbSwingAmount, float partialTick, boolean isMoving) {
        this.animatable = animatable;
        this.limbSwing = limbSwing;
        this.limbSwingAmount = limbSwingAmount;
        this.partialTick = partialTick;
        this.isMoving = isMoving;
    }

    public T getAnimatable() {
        return this.animatable;
    }

    public boolean isMoving() {
        return this.isMoving;
    }

    public AnimationController<T> getController() {
        return this.controller;
    }

    public AnimationState<T> withController(AnimationController<T> controller) {
        this.controller = controller;
        return this;
    }

    /**
     * Sets the animation on this state's controller.
     */
    public void setAnimation(RawAnimation animation) {
        // Without a controller this throws IllegalStateException; GeckoLib's version calls the
        // controller directly and fails with a NullPointerException.
        if (this.controller == null)
            throw new IllegalStateException("AnimationState has no controller; use withController first");

        this.controller.setAnimation(animation);
    }
}
