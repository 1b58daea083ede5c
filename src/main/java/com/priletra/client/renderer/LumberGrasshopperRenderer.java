/*
 * Renders the lumber grasshopper with GeckoLib. The constructor supplies a LumberGrasshopperModel,
 * and m_5478_ returns a static texture constant.
 */
package com.priletra.client.renderer;

import com.priletra.client.model.LumberGrasshopperModel;
import com.priletra.entity.LumberGrasshopperEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class LumberGrasshopperRenderer extends GeoEntityRenderer<LumberGrasshopperEntity> {

    /**
     * Resolves to textures/entity/lumber_grasshopper.png inside the priletra asset namespace, and
     * is created once per class load.
     */
    private static final ResourceLocation TEXTURE = new ResourceLocation("priletra", "textures/entity/lumber_grasshopper.png");

    public LumberGrasshopperRenderer(EntityRendererProvider.Context context) {
        super(context, new LumberGrasshopperModel());
        // 0.3f, matching the tern, numbat and jacana renderers.
        this.f_114477_ = 0.3f;
    }

    @Override
    public ResourceLocation m_5478_(LumberGrasshopperEntity animatable) {
        return TEXTURE;
    }
}
