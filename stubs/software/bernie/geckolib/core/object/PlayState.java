// Stand-in for software.bernie.geckolib.core.object.PlayState (GeckoLib 4.x for Minecraft 1.20.1): whether a controller keeps playing.
package software.bernie.geckolib.core.object;

public enum PlayState {
    CONTINUE,
    STOP
}
