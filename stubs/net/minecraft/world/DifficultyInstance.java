// Stand-in for net.minecraft.world.DifficultyInstance (Minecraft 1.20.1): the local difficulty, only passed along.
package net.minecraft.world;

public class DifficultyInstance {
}
