// Stand-in for software.bernie.geckolib.core.animation.RawAnimation (GeckoLib 4.x for Minecraft 1.20.1): an ordered list of named animation stages.
package software.bernie.geckolib.core.animation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Lacks GeckoLib's thenWait, thenPlayAndHold and thenPlayXTimes builders, so only play-once, loop
 * and explicit loop-type stages can be built.
 */
public final class RawAnimation {
    private final List<Stage> animationList = new ArrayList<>();

    private RawAnimation() {
    }

    public static RawAnimation begin() {
        return new RawAnimation();
    }

    /** Adds a stage played once. */
    public RawAnimation thenPlay(String animationName) {
        return then(animationName, Animation.LoopType.PLAY_ONCE);
    }

    /** Adds a stage that loops. */
    public RawAnimation thenLoop(String animationName) {
        return then(animationName, Animation.LoopType.LOOP);
    }

    public RawAnimation then(String animationName, Animation.LoopType loopType) {
        this.animationList.add(new Stage(animationName, loopType));
        return this;
    }

    public List<Stage> getAnimationStages() {
        return Collections.unmodifiableList(this.animationList);
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof RawAnimation other && this.animationList.equals(other.animationList);
    }

    @Override
    public int hashCode() {
        return this.animationList.hashCode();
    }

    /**
     * For example "RawAnimation[animation.dingo.walk (LOOP)]".
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("RawAnimation[");

        for (int i = 0; i < this.animationList.size(); i++) {
            Stage stage = this.animationList.get(i);

            if (i > 0)
                builder.append(" -> ");

            builder.append(stage.animationName()).append(" (").append(stage.loopType()).append(')');
        }

        return builder.append(']').toString();
    }

    /**
     * Holds only a name and a loop type; GeckoLib's stage also carries a tick count, which waits
     * rely on.
     */
    public record Stage(String animationName, Animation.LoopType loopType) {
    }
}
