// Stand-in for software.bernie.geckolib.core.animation.AnimationController (GeckoLib 4.x for Minecraft 1.20.1): runs its handler and keeps the animation it chose.
package software.bernie.geckolib.core.animation;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.object.PlayState;

public class AnimationController<T extends GeoAnimatable> {
    protected final T animatable;
    protected final String name;
    /** Ticks taken to blend from one animation into the next. */
    public final int transitionTickTime;
    protected final AnimationStateHandler<T> stateHandler;
    @Nullable
    protected RawAnimation currentRawAnimation;
    @Nullable
    protected PlayState lastPlayState;
    protected State animationState = State.STOPPED;

    public AnimationController(T animatable, String name, int transitionTickTime, AnimationStateHandler<T> stateHandler) {
        this.animatable = animatable;
        this.name = name;
        this.transitionTickTime = transitionTickTime;
        this.stateHandler = stateHandler;
    }

    public String getName() {
        return this.name;
    }

    public void setAnimation(@Nullable RawAnimation rawAnimation) {
        this.currentRawAnimation = rawAnimation;
    }

    /**
     * The animation last set; after a STOP it is still the last one set, but not playing.
     */
    @Nullable
    public RawAnimation getCurrentRawAnimation() {
        return this.currentRawAnimation;
    }

    /**
     * Runs the handler with the given state (bound to this controller) and keeps its answer:
     * RUNNING after CONTINUE with an animation set, otherwise STOPPED.
     */
    public PlayState handleAnimationState(AnimationState<T> state) {
        PlayState playState = this.stateHandler.handle(state.withController(this));

        if (playState == null)
            throw new IllegalStateException("Animation handler of controller '" + this.name + "' returned no PlayState");

        this.lastPlayState = playState;
        this.animationState = playState == PlayState.CONTINUE && this.currentRawAnimation != null
                ? State.RUNNING : State.STOPPED;
        return playState;
    }

    public State getAnimationState() {
        return this.animationState;
    }

    @FunctionalInterface
    public interface AnimationStateHandler<A extends GeoAnimatable> {
        PlayState handle(AnimationState<A> state);
    }

    public enum State {
        RUNNING,
        STOPPED
    }
}
