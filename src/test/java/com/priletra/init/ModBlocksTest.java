/*
 * Places three of the mod's blocks by using their items on a fixed spot in a test level, then
 * checks what each placing leaves behind. place runs the item use through Host and asserts that
 * the expected block now stands above the clicked position. It then returns the block entity found
 * there, or null. The two GeckoLib blocks also pass through assertGeckoLibBlock, which checks the
 * registered block entity type and the GeoBlockEntity interface. It also checks that TestWorld's
 * animation run gives nothing and that the block's default state has the animated render shape.
 */
package com.priletra.init;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.priletra.TestWorld;
import com.priletra.block.entity.DrinkingFountainBlockEntity;
import com.priletra.block.entity.RedPandaBraceletBlockEntity;

import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.fml.host.Host;
import net.minecraftforge.registries.RegistryObject;

import software.bernie.geckolib.animatable.GeoBlockEntity;

class ModBlocksTest {
    /**
     * The clicked block is the origin, and place looks for the new block one position above it,
     * which is where the item use must put it.
     */
    private static final BlockPos CLICKED = new BlockPos(0, 0, 0);

    private static BlockEntity place(RegistryObject<Item> item, RegistryObject<Block> block) {
        ServerLevel level = TestWorld.level();
        Host.useOn(TestWorld.player(level, 2.5, 0.5), item.get(), CLICKED);
        assertSame(block.get(), level.m_8055_(CLICKED.m_7494_()).m_60734_());
        return level.m_7702_(CLICKED.m_7494_());
    }

    private static void assertGeckoLibBlock(BlockEntity placed, RegistryObject<? extends BlockEntityType<?>> type, RegistryObject<Block> block) {
        assertSame(type.get(), placed.m_58903_());
        assertInstanceOf(GeoBlockEntity.class, placed);
        assertTrue(TestWorld.animateBlock((GeoBlockEntity) placed).isEmpty(), "it plays no animation");
        assertEquals(RenderShape.ENTITYBLOCK_ANIMATED, block.get().m_7514_(block.get().m_49966_()));
    }

    @Test
    void placingTheDrinkingFountainCreatesItsBlockEntity() {
        BlockEntity placed = place(ModItems.DRINKING_FOUNTAIN, ModBlocks.DRINKING_FOUNTAIN);
        assertInstanceOf(DrinkingFountainBlockEntity.class, placed);
        assertGeckoLibBlock(placed, ModBlockEntities.DRINKING_FOUNTAIN, ModBlocks.DRINKING_FOUNTAIN);
    }

    @Test
    void placingTheRedPandaBraceletCreatesItsBlockEntity() {
        BlockEntity placed = place(ModItems.RED_PANDA_BRACELET, ModBlocks.RED_PANDA_BRACELET);
        assertInstanceOf(RedPandaBraceletBlockEntity.class, placed);
        assertGeckoLibBlock(placed, ModBlockEntities.RED_PANDA_BRACELET, ModBlocks.RED_PANDA_BRACELET);
    }

    @Test
    void theMossBlockIsPlacedByItsItemAndHoldsNoBlockEntity() {
        // The moss carries no block entity, so place hands back null here, but place's check that
        // the moss block stands above the clicked spot still has to pass first.
        assertNull(place(ModItems.LEUCOBRYUM_ALBIDUM, ModBlocks.LEUCOBRYUM_ALBIDUM));
        assertSame(ModItems.LEUCOBRYUM_ALBIDUM.get(), ModBlocks.LEUCOBRYUM_ALBIDUM.get().m_5456_());
    }
}
