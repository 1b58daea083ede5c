// Stand-in for net.minecraft.world.InteractionResultHolder (Minecraft 1.20.1): a use's result and the stack it leaves.
package net.minecraft.world;

/**
 * Lacks the game's getObject, so the held stack can't be read back.
 */
public class InteractionResultHolder<T> {
    private final InteractionResult result;
    private final T object;

    public InteractionResultHolder(InteractionResult result, T object) {
        this.result = result;
        this.object = object;
    }

    /** pass */
    public static <T> InteractionResultHolder<T> m_19098_(T object) {
        return new InteractionResultHolder<>(InteractionResult.PASS, object);
    }

    /** sidedSuccess */
    public static <T> InteractionResultHolder<T> m_19092_(T object, boolean clientSide) {
        return new InteractionResultHolder<>(InteractionResult.m_19078_(clientSide), object);
    }

    /** getResult */
    public InteractionResult m_19089_() {
        return result;
    }

}
