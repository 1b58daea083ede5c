/*
 * Renders the brolga with GeckoLib. The texture is built once in a static constant, and that same
 * instance is returned for every entity.
 */
package com.priletra.client.renderer;

import com.priletra.client.model.BrolgaModel;
import com.priletra.entity.BrolgaEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class BrolgaRenderer extends GeoEntityRenderer<BrolgaEntity> {

    /**
     * Shared by all BrolgaRenderer instances, so texture lookups allocate nothing.
     */
    private static final ResourceLocation TEXTURE = new ResourceLocation("priletra", "textures/entity/brolga.png");

    public BrolgaRenderer(EntityRendererProvider.Context context) {
        super(context, new BrolgaModel());
        // After the Galapagos tortoise's 0.9f, this is the largest f_114477_ value among these
        // renderers.
        this.f_114477_ = 0.5f;
    }

    @Override
    public ResourceLocation m_5478_(BrolgaEntity animatable) {
        return TEXTURE;
    }
}
