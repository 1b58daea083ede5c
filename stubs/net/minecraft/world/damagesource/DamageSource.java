// Stand-in for net.minecraft.world.damagesource.DamageSource (Minecraft 1.20.1): what dealt a hit, by its message id.
package net.minecraft.world.damagesource;

public class DamageSource {
    private final String msgId;

    public DamageSource(String msgId) {
        this.msgId = msgId;
    }

    @Override
    public String toString() {
        return "DamageSource (" + msgId + ")";
    }

}
