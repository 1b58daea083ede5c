/*
 * Checks the spawn eggs and the creative tab against the mod's registers. The first test walks
 * every registered entity type and finds its egg by name. It checks the egg's type and that its
 * two colours differ, then uses each egg on its own block of one shared level and inspects the mob
 * that appears. The second test fills the tab and requires its items to match the item register
 * entry for entry, 25 of them, with a HoseItem last.
 */
package com.priletra.init;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.List;

import com.priletra.TestWorld;
import com.priletra.item.HoseItem;

import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.ForgeSpawnEggItem;
import net.minecraftforge.fml.host.Host;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

class ModItemsTest {

    @Test
    void everyEggNamesItsOwnTypeAndColoursAndPutsThatMobInTheWorld() {
        ServerLevel level = TestWorld.level();
        int x = -8;
        for (RegistryObject<EntityType<?>> type : ModEntities.ENTITY_TYPES.getEntries()) {
            ResourceLocation eggName = new ResourceLocation("priletra", type.getId().getPath() + "_spawn_egg");
            ForgeSpawnEggItem egg = (ForgeSpawnEggItem) ForgeRegistries.ITEMS.getValue(eggName);
            assertSame(type.get(), egg.m_43228_(null), eggName.toString());
            assertNotEquals(egg.m_43211_(0), egg.m_43211_(1));

            // The counter is read before the increment for x and after it for z. So -8 clicks
            // (-8,0,0), 7 clicks (7,0,0), 8 clicks (8,0,1) and 9 clicks (0,0,1), giving each egg
            // its own block.
            BlockPos clicked = new BlockPos(x++ % 9, 0, x / 9);
            int before = level.getEntities().size();
            Host.useOn(TestWorld.player(level, 0.5, 7.5), egg, clicked);
            // The count is taken before TestWorld.player runs, so the lookup at before + 1 expects
            // one other entity to join the list ahead of the spawned mob.
            Entity mob = level.getEntities().get(before + 1);
            assertSame(type.get(), mob.m_6095_());
            assertEquals(clicked.m_7494_(), mob.m_20183_());
        }
    }

    @Test
    void theTabFollowsSpawnEggsShowsTheMossAndListsEveryItemInOrderHoseLast() {
        TestWorld.host();
        CreativeModeTab tab = ModCreativeTabs.WONDERFUL_WILDLIFE.get();
        assertEquals("itemGroup.priletra.wonderful_wildlife", tab.m_40786_().getString());
        assertEquals(List.of(CreativeModeTabs.f_256731_), tab.getTabsBefore());
        assertSame(ModItems.LEUCOBRYUM_ALBIDUM.get(), tab.m_40787_().m_41720_());

        tab.m_269498_(new CreativeModeTab.ItemDisplayParameters(false));
        List<Item> listed = tab.m_260957_().stream().map(ItemStack::m_41720_).toList();
        assertEquals(ModItems.ITEMS.getEntries().stream().map(RegistryObject::get).toList(), listed);
        assertEquals(25, listed.size());
        // The class is compared exactly, so a subclass of HoseItem in the last slot fails as well.
        assertSame(HoseItem.class, listed.get(listed.size() - 1).getClass());
    }
}
