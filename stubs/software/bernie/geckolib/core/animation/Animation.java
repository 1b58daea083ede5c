// Stand-in for software.bernie.geckolib.core.animation.Animation (GeckoLib 4.x for Minecraft 1.20.1): only its loop types.
package software.bernie.geckolib.core.animation;

public final class Animation {
    /**
     * How a stage ends: DEFAULT leaves it to the animation file, PLAY_ONCE stops, HOLD_ON_LAST_FRAME
     * keeps the last pose, LOOP starts over.
     */
    public enum LoopType {
        DEFAULT,
        PLAY_ONCE,
        HOLD_ON_LAST_FRAME,
        LOOP
    }
}
