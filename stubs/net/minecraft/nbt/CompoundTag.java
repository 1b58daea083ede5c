// Stand-in for net.minecraft.nbt.CompoundTag (Minecraft 1.20.1): named values of saved data.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;

public class CompoundTag {
    private final Map<String, Object> tags = new LinkedHashMap<>();

    /** putBoolean: stored as a byte, as in the game */
    public void m_128379_(String key, boolean value) {
        tags.put(key, (byte) (value ? 1 : 0));
    }

    /** contains */
    public boolean m_128441_(String key) {
        return tags.containsKey(key);
    }

    /** getBoolean: false when absent */
    public boolean m_128471_(String key) {
        return tags.get(key) instanceof Byte b && b != 0;
    }

    @Override
    public String toString() {
        return tags.toString();
    }
}
