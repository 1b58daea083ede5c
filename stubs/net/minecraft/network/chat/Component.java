// Stand-in for net.minecraft.network.chat.Component (Minecraft 1.20.1): text shown to the player.
package net.minecraft.network.chat;

public interface Component {
    /** The text; the stand-in has no language tables, so a translatable one shows its key. */
    String getString();

    /** translatable */
    static MutableComponent m_237115_(String key) {
        return new MutableComponent(key);
    }
}
