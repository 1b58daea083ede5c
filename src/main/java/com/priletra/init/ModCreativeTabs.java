/*
 * Registers one creative mode tab that lists every item held in ModItems.ITEMS, with the
 * LEUCOBRYUM_ALBIDUM block as its icon; its suppliers run lazily, once the items and block they
 * reach are registered.
 */
package com.priletra.init;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public final class ModCreativeTabs {
    /**
     * Holds only static registrations, so no instances are made.
     */
    private ModCreativeTabs() {}

    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS =
            DeferredRegister.create(Registries.f_279569_, "priletra");

    public static final RegistryObject<CreativeModeTab> WONDERFUL_WILDLIFE =
            CREATIVE_MODE_TABS.register("wonderful_wildlife", () ->
                    CreativeModeTab.builder()
                            .m_257941_(Component.m_237115_("itemGroup.priletra.wonderful_wildlife"))
                            .m_257737_(() -> new ItemStack(ModBlocks.LEUCOBRYUM_ALBIDUM.get()))
                            .withTabsBefore(CreativeModeTabs.f_256731_)
                            .m_257501_((parameters, output) -> {
                                // The entries are read each time this callback runs, so a new
                                // field in ModItems shows up here with no change, in the order
                                // getEntries yields them.
                                ModItems.ITEMS.getEntries().forEach(item -> output.m_246326_(item.get()));
                            })
                            .m_257652_()
            );
}
