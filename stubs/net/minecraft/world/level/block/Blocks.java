// Stand-in for net.minecraft.world.level.block.Blocks (Minecraft 1.20.1): the vanilla blocks the mod and the host use,
// with the one block tag the mod tests.
package net.minecraft.world.level.block;

import java.util.Map;
import java.util.Set;

import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;

public final class Blocks {
    /** AIR */
    public static final Block f_50016_ = new Block(Properties.m_284310_().m_60910_());
    /** STONE */
    public static final Block f_50069_ = new Block(Properties.m_284310_());
    /** GRASS_BLOCK */
    public static final Block f_50440_ = new Block(Properties.m_284310_());
    /** DIRT */
    public static final Block f_50493_ = new Block(Properties.m_284310_());
    /** COARSE_DIRT */
    public static final Block f_50546_ = new Block(Properties.m_284310_());
    /** SAND */
    public static final Block f_49992_ = new Block(Properties.m_284310_());
    /** WATER: a water source */
    public static final Block f_49990_ = new Block(Properties.m_284310_().m_60910_(), new FluidState(Fluids.f_76193_, true));
    /** LILY_PAD */
    public static final Block f_50196_ = new Block(Properties.m_284310_().m_60910_());
    /** OAK_LEAVES */
    public static final Block f_50050_ = new Block(Properties.m_284310_().m_60955_());

    private static final Map<TagKey<Block>, Set<Block>> TAGS = Map.of(BlockTags.f_13035_, Set.of(f_50050_));

    private Blocks() {}

    public static boolean isInTag(Block block, TagKey<Block> tag) {
        return TAGS.getOrDefault(tag, Set.of()).contains(block);
    }
}
