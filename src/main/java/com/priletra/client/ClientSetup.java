/*
 * Binds every mob type and both GeckoLib block entity types to a renderer on the client, and
 * installs the model factory that GeckoLib uses for models in the mod's namespace. The registry
 * objects read here were filled on the same mod bus by the registers PriletraMod attaches, so
 * these handlers depend on the entity and block entity types already existing. ClientSetupTest
 * checks the result: 21 entity renderers, 2 block entity renderers, and the class and asset names
 * each renderer uses.
 */
package com.priletra.client;

import com.priletra.client.model.Zt2BakedModelFactory;
import com.priletra.client.renderer.AustralasianShovelerRenderer;
import com.priletra.client.renderer.BellsHingebackTortoiseRenderer;
import com.priletra.client.renderer.BridledTernRenderer;
import com.priletra.client.renderer.BrolgaRenderer;
import com.priletra.client.renderer.BrushBronzewingRenderer;
import com.priletra.client.renderer.BushStoneCurlewRenderer;
import com.priletra.client.renderer.CommonMarmosetRenderer;
import com.priletra.client.renderer.DingoRenderer;
import com.priletra.client.renderer.DrinkingFountainRenderer;
import com.priletra.client.renderer.GalapagosTortoiseRenderer;
import com.priletra.client.renderer.GreenBackedTrogonRenderer;
import com.priletra.client.renderer.LumberGrasshopperRenderer;
import com.priletra.client.renderer.NumbatRenderer;
import com.priletra.client.renderer.PatasMonkeyRenderer;
import com.priletra.client.renderer.RakaliRenderer;
import com.priletra.client.renderer.RedPandaBraceletRenderer;
import com.priletra.client.renderer.SeaMonkeyRenderer;
import com.priletra.client.renderer.ShortBeakedEchidnaRenderer;
import com.priletra.client.renderer.SouthwesternBrownBandicootRenderer;
import com.priletra.client.renderer.SpinyLeafInsectRenderer;
import com.priletra.client.renderer.WattledJacanaRenderer;
import com.priletra.client.renderer.WesternSwampTortoiseRenderer;
import com.priletra.client.renderer.WombatRenderer;
import com.priletra.init.ModBlockEntities;
import com.priletra.init.ModEntities;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

import software.bernie.geckolib.loading.object.BakedModelFactory;

/**
 * Client-only registration on the mod bus: the GeckoLib renderers and the model factory for the
 * "priletra" namespace.
 */
@Mod.EventBusSubscriber(modid = "priletra", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ClientSetup {

    /**
     * A type left out here gets no renderer; the 21 calls below match the 21 attribute entries in
     * PriletraMod one for one.
     */
    @SubscribeEvent
    public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        // Passing the constructor reference lets the event build each renderer later with its own
        // context. ClientSetupTest expects the renderer class to be named after the entity class,
        // so AustralasianShovelerEntity must pair with AustralasianShovelerRenderer.
        event.registerEntityRenderer(ModEntities.AUSTRALASIAN_SHOVELER.get(), AustralasianShovelerRenderer::new);
        event.registerEntityRenderer(ModEntities.BELLS_HINGEBACK_TORTOISE.get(), BellsHingebackTortoiseRenderer::new);
        event.registerEntityRenderer(ModEntities.BRIDLED_TERN.get(), BridledTernRenderer::new);
        event.registerEntityRenderer(ModEntities.BROLGA.get(), BrolgaRenderer::new);
        event.registerEntityRenderer(ModEntities.BRUSH_BRONZEWING.get(), BrushBronzewingRenderer::new);
        event.registerEntityRenderer(ModEntities.BUSH_STONE_CURLEW.get(), BushStoneCurlewRenderer::new);
        event.registerEntityRenderer(ModEntities.COMMON_MARMOSET.get(), CommonMarmosetRenderer::new);
        event.registerEntityRenderer(ModEntities.DINGO.get(), DingoRenderer::new);
        event.registerEntityRenderer(ModEntities.SHORT_BEAKED_ECHIDNA.get(), ShortBeakedEchidnaRenderer::new);
        event.registerEntityRenderer(ModEntities.GALAPAGOS_TORTOISE.get(), GalapagosTortoiseRenderer::new);
        event.registerEntityRenderer(ModEntities.GREEN_BACKED_TROGON.get(), GreenBackedTrogonRenderer::new);
        event.registerEntityRenderer(ModEntities.LUMBER_GRASSHOPPER.get(), LumberGrasshopperRenderer::new);
        event.registerEntityRenderer(ModEntities.NUMBAT.get(), NumbatRenderer::new);
        event.registerEntityRenderer(ModEntities.PATAS_MONKEY.get(), PatasMonkeyRenderer::new);
        event.registerEntityRenderer(ModEntities.RAKALI.get(), RakaliRenderer::new);
        event.registerEntityRenderer(ModEntities.SEA_MONKEY.get(), SeaMonkeyRenderer::new);
        event.registerEntityRenderer(ModEntities.SOUTHWESTERN_BROWN_BANDICOOT.get(), SouthwesternBrownBandicootRenderer::new);
        event.registerEntityRenderer(ModEntities.SPINY_LEAF_INSECT.get(), SpinyLeafInsectRenderer::new);
        event.registerEntityRenderer(ModEntities.WATTLED_JACANA.get(), WattledJacanaRenderer::new);
        event.registerEntityRenderer(ModEntities.WESTERN_SWAMP_TORTOISE.get(), WesternSwampTortoiseRenderer::new);
        event.registerEntityRenderer(ModEntities.WOMBAT.get(), WombatRenderer::new);
        // The lambda drops the provider context because these block renderers are built with no
        // arguments; the fountain below does the same.
        event.registerBlockEntityRenderer(ModBlockEntities.RED_PANDA_BRACELET.get(), context -> new RedPandaBraceletRenderer());
        event.registerBlockEntityRenderer(ModBlockEntities.DRINKING_FOUNTAIN.get(), context -> new DrinkingFountainRenderer());
    }

    @SubscribeEvent
    public static void clientSetup(FMLClientSetupEvent event) {
        // The key must be priletra, the namespace Zt2BakedModelFactoryTest looks the factory up
        // by, and the namespace of every asset ClientSetupTest expects.
        BakedModelFactory.register("priletra", new Zt2BakedModelFactory());
    }
}
