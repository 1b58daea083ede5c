/*
 * Checks on the host that each mob and each GeckoLib block entity gets a GeckoLib renderer, and
 * that every asset those renderers name exists on the classpath under the owning registry path.
 * For mobs it also requires a positive shadow and that each animation name the entity class
 * mentions appears in its animation file. assertAssets fixes the expected geo, texture and
 * animation locations, and read fails when a resource is absent.
 */
package com.priletra.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.regex.MatchResult;
import java.util.regex.Pattern;

import com.priletra.TestWorld;
import com.priletra.init.ModBlockEntities;
import com.priletra.init.ModBlocks;
import com.priletra.init.ModEntities;

import org.junit.jupiter.api.Test;

import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.fml.host.Host;
import net.minecraftforge.registries.RegistryObject;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.GeoBlockRenderer;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

class ClientSetupTest {

    @Test
    @SuppressWarnings({"unchecked", "rawtypes"})
    void everyMobAndGeckoLibBlockGetsItsRendererWithExistingAssets() throws ReflectiveOperationException, IOException {
        Host host = TestWorld.host();
        ServerLevel level = TestWorld.level();
        // The field is read by reflection through the EntityRenderer base class, so the same Field
        // works for every renderer subclass.
        Field shadowRadius = EntityRenderer.class.getDeclaredField("f_114477_");
        shadowRadius.setAccessible(true);
        Map<EntityType<?>, EntityRendererProvider<?>> entityRenderers = host.renderers.getEntityRenderers();
        assertEquals(21, entityRenderers.size());
        for (RegistryObject<EntityType<?>> type : ModEntities.ENTITY_TYPES.getEntries()) {
            Entity mob = type.get().m_20615_(level);
            GeoEntityRenderer renderer = (GeoEntityRenderer) entityRenderers.get(type.get()).m_174009_(new EntityRendererProvider.Context());
            // replace strips every occurrence of Entity from the simple name:
            // ShortBeakedEchidnaEntity gives ShortBeakedEchidna, which must then name both
            // ShortBeakedEchidnaRenderer and ShortBeakedEchidnaModel.
            String species = mob.getClass().getSimpleName().replace("Entity", "");
            assertEquals(species + "Renderer", renderer.getClass().getSimpleName());
            assertEquals(species + "Model", renderer.getGeoModel().getClass().getSimpleName());
            assertTrue((float) shadowRadius.get(renderer) > 0.0F, species);
            // The registry id's path names the files. A type whose path were wombat would need
            // geo/wombat.geo.json, textures/entity/wombat.png and animations/wombat.animation.json
            // under the priletra assets.
            assertAssets(renderer.getGeoModel(), (GeoAnimatable) mob, renderer.m_5478_(mob), type.getId().getPath(), "entity");
            String animations = read(renderer.getGeoModel().getAnimationResource((GeoAnimatable) mob));
            // Every animation name the class plays, read from the string constants of its compiled class.
            String compiled;
            try (InputStream in = mob.getClass().getResourceAsStream(mob.getClass().getSimpleName() + ".class")) {
                // ISO-8859-1 turns each byte into exactly one char and rejects none, so the whole
                // resource can be scanned as text.
                compiled = new String(in.readAllBytes(), StandardCharsets.ISO_8859_1);
            }
            // Matches three dot-separated parts made of lowercase letters and underscores, such as
            // animation.shoveler.forage from the shoveler test.
            List<String> played = Pattern.compile("animation\\.[a-z_]+\\.[a-z_]+").matcher(compiled).results().map(MatchResult::group).toList();
            assertFalse(played.isEmpty(), species);
            // Each name must appear wrapped in double quotes, so it has to be a whole string in
            // the JSON rather than a piece of a longer name.
            played.forEach(animation -> assertTrue(animations.contains('"' + animation + '"'), species + " plays " + animation));
        }

        Map<BlockEntityType<?>, BlockEntityRendererProvider<?>> blockRenderers = host.renderers.getBlockEntityRenderers();
        assertEquals(2, blockRenderers.size());
        for (RegistryObject<BlockEntityType<?>> type : ModBlockEntities.BLOCK_ENTITIES.getEntries()) {
            // Pairs the block entity type with the block of the same id and builds it with that
            // block's state; orElseThrow fails the test when ModBlocks has no block under that
            // name.
            BlockEntity blockEntity = type.get().m_155264_(BlockPos.m_274561_(0, 1, 0),
                    ModBlocks.BLOCKS.getEntries().stream().filter(block -> block.getId().equals(type.getId())).findFirst().orElseThrow().get().m_49966_());
            GeoBlockRenderer renderer = (GeoBlockRenderer) blockRenderers.get(type.get()).m_173570_(new BlockEntityRendererProvider.Context());
            assertAssets(renderer.getGeoModel(), (GeoAnimatable) blockEntity, renderer.getTextureLocation(blockEntity), type.getId().getPath(), "block");
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void assertAssets(GeoModel model, GeoAnimatable animatable, ResourceLocation texture, String name, String kind) throws IOException {
        List<ResourceLocation> locations = List.of(model.getModelResource(animatable), model.getTextureResource(animatable),
                model.getAnimationResource(animatable), texture);
        // One texture path is expected twice, once from the model and once from the renderer, so
        // both must resolve to the same file; kind chooses between textures/entity and
        // textures/block.
        ResourceLocation ownTexture = new ResourceLocation("priletra", "textures/" + kind + "/" + name + ".png");
        assertEquals(List.of(new ResourceLocation("priletra", "geo/" + name + ".geo.json"), ownTexture,
                new ResourceLocation("priletra", "animations/" + name + ".animation.json"), ownTexture), locations, "its own assets");
        for (ResourceLocation location : locations)
            read(location);
    }

    private static String read(ResourceLocation location) throws IOException {
        // Looks the location up as assets/namespace/path on the classpath, so
        // priletra:geo/x.geo.json is read from assets/priletra/geo/x.geo.json.
        try (InputStream in = ClientSetupTest.class.getClassLoader().getResourceAsStream("assets/" + location.getNamespace() + "/" + location.getPath())) {
            assertNotNull(in, "missing " + location);
            return new String(in.readAllBytes(), StandardCharsets.ISO_8859_1);
        }
    }
}
