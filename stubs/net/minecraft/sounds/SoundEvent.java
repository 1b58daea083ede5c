// Stand-in for net.minecraft.sounds.SoundEvent (Minecraft 1.20.1): a sound by its location.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public class SoundEvent {
    private final ResourceLocation location;

    SoundEvent(String path) {
        this.location = new ResourceLocation("minecraft", path);
    }

    @Override
    public String toString() {
        return location.toString();
    }
}
