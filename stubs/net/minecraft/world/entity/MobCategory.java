// Stand-in for net.minecraft.world.entity.MobCategory (Minecraft 1.20.1): the spawn caps a type counts against.
package net.minecraft.world.entity;

public enum MobCategory {
    MONSTER, CREATURE, AMBIENT, WATER_CREATURE, WATER_AMBIENT, MISC
}
