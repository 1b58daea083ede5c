// Stand-in for net.minecraft.world.entity.animal.FlyingAnimal (Minecraft 1.20.1): an animal that can be flying.
package net.minecraft.world.entity.animal;

public interface FlyingAnimal {
    /** isFlying */
    boolean m_29443_();
}
