// Stand-in for net.minecraft.world.entity.MobType (Minecraft 1.20.1): the kind of creature, for enchantments.
package net.minecraft.world.entity;

public class MobType {
    /** UNDEFINED */
    public static final MobType f_21640_ = new MobType();
}
