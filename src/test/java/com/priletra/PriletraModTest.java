/*
 * Checks mod loading end to end through the host: the single mod id and instance, the entry counts
 * and ids of each deferred register, and that each spawned mob carries two attribute values equal
 * to those its class's createAttributes sets.
 */
package com.priletra;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;

import java.util.List;
import java.util.Map;

import com.priletra.init.ModBlockEntities;
import com.priletra.init.ModBlocks;
import com.priletra.init.ModCreativeTabs;
import com.priletra.init.ModEntities;
import com.priletra.init.ModItems;

import org.junit.jupiter.api.Test;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraftforge.fml.host.Host;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.RegistryObject;

class PriletraModTest {

    @Test
    void loadsTheModAndRegistersEveryEntryUnderItsNamespace() {
        Host host = TestWorld.host();
        assertEquals(List.of("priletra"), host.modIds);
        assertInstanceOf(PriletraMod.class, host.mods.get(0));
        // Adding an entry to any of these registers means raising its count here too.
        assertRegistered(host, ModBlocks.BLOCKS, ForgeRegistries.Keys.BLOCKS, 3);
        assertRegistered(host, ModItems.ITEMS, ForgeRegistries.Keys.ITEMS, 25);
        assertRegistered(host, ModEntities.ENTITY_TYPES, ForgeRegistries.Keys.ENTITY_TYPES, 21);
        assertRegistered(host, ModBlockEntities.BLOCK_ENTITIES, ForgeRegistries.Keys.BLOCK_ENTITY_TYPES, 2);
        assertRegistered(host, ModCreativeTabs.CREATIVE_MODE_TABS, Registries.f_279569_, 1);
    }

    private static <T> void assertRegistered(Host host, DeferredRegister<T> register, ResourceKey<? extends Registry<T>> key, int count) {
        // Reads what the host actually put in the registry under this key, separately from the
        // deferred register's own list.
        Map<ResourceLocation, T> registered = host.entries(ForgeRegistry.of(key));
        assertEquals(count, registered.size());
        // Compares ids in order, so entries must be registered in the order they are declared; the
        // same set of ids in another order still fails.
        assertEquals(register.getEntries().stream().map(RegistryObject::getId).toList(), List.copyOf(registered.keySet()));
    }

    @Test
    void everyMobIsCreatedWithTheAttributesItsClassSets() throws ReflectiveOperationException {
        ServerLevel level = TestWorld.level();
        for (RegistryObject<EntityType<?>> type : ModEntities.ENTITY_TYPES.getEntries()) {
            // The cast requires every entity type to create a LivingEntity; a type that creates
            // any other Entity fails here with a ClassCastException.
            LivingEntity mob = (LivingEntity) type.get().m_20615_(level);
            // Invokes createAttributes by reflection on the spawned object's runtime class, with a
            // null receiver because it is static, so each entity class must expose a public
            // no-argument createAttributes that returns a builder.
            AttributeSupplier attributes = ((AttributeSupplier.Builder) mob.getClass().getMethod("createAttributes").invoke(null)).m_22265_();
            assertEquals(attributes.m_22245_(Attributes.f_22276_), mob.m_21223_(), 1e-6, type.getId().toString());
            assertEquals(attributes.m_22245_(Attributes.f_22279_), mob.m_21133_(Attributes.f_22279_), 1e-6);
        }
    }
}
