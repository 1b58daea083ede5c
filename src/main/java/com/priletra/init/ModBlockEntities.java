package com.priletra.init;

import com.priletra.block.entity.DrinkingFountainBlockEntity;
import com.priletra.block.entity.RedPandaBraceletBlockEntity;

import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Block entity types for the mod's blocks, in the "priletra" namespace. Registry names
 * are saved with world data, so renaming one drops existing block entities of that type.
 */
public class ModBlockEntities {

    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES =
            DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, "priletra");

    /**
     * The supplier runs only when the registry event fires, so ModBlocks.RED_PANDA_BRACELET.get()
     * is resolved after blocks exist rather than at class load.
     */
    public static final RegistryObject<BlockEntityType<RedPandaBraceletBlockEntity>> RED_PANDA_BRACELET =
            BLOCK_ENTITIES.register("red_panda_bracelet", () ->
                    BlockEntityType.Builder.m_155273_(RedPandaBraceletBlockEntity::new, ModBlocks.RED_PANDA_BRACELET.get())
                            .m_58966_(null)
            );

    public static final RegistryObject<BlockEntityType<DrinkingFountainBlockEntity>> DRINKING_FOUNTAIN =
            BLOCK_ENTITIES.register("drinking_fountain", () ->
                    BlockEntityType.Builder.m_155273_(DrinkingFountainBlockEntity::new, ModBlocks.DRINKING_FOUNTAIN.get())
                            .m_58966_(null)
            );
}
