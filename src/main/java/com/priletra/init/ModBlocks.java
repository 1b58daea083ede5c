/*
 * Declares three blocks in a deferred register that PriletraMod attaches to the mod bus, so the
 * suppliers below run only when the block registry event fires.
 */
package com.priletra.init;

import com.priletra.block.AnimatedEntityBlock;
import com.priletra.block.entity.DrinkingFountainBlockEntity;
import com.priletra.block.entity.RedPandaBraceletBlockEntity;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Blocks for the mod, in the "priletra" namespace. ModItems holds the item for each, and
 * ModBlockEntities the block entity types of the two GeckoLib blocks.
 */
public class ModBlocks {
    public static final DeferredRegister<Block> BLOCKS =
            DeferredRegister.create(ForgeRegistries.BLOCKS, "priletra");

    /**
     * The name must equal the block entity type's id path, because ClientSetupTest finds each
     * block entity's block by matching ids. The constructor reference becomes the supplier that
     * AnimatedEntityBlock calls for each placed block.
     */
    public static final RegistryObject<Block> RED_PANDA_BRACELET = BLOCKS.register(
            "red_panda_bracelet", () -> new AnimatedEntityBlock(BlockBehaviour.Properties.m_284310_().m_60978_(0.5f).m_60955_(),
                    RedPandaBraceletBlockEntity::new));

    public static final RegistryObject<Block> DRINKING_FOUNTAIN = BLOCKS.register(
            "drinking_fountain", () -> new AnimatedEntityBlock(BlockBehaviour.Properties.m_284310_().m_60978_(1.5f).m_60955_(),
                    DrinkingFountainBlockEntity::new));

    /**
     * A plain Block with no block entity; it is the third entry the registration test counts, and
     * the declaration order here is the order that test expects.
     */
    public static final RegistryObject<Block> LEUCOBRYUM_ALBIDUM = BLOCKS.register(
            "leucobryum_albidum", () -> new Block(BlockBehaviour.Properties.m_284310_().m_60978_(0.1f)));
}
