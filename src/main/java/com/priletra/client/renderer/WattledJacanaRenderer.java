/*
 * Renders the wattled jacana with GeckoLib. The constructor supplies a WattledJacanaModel, and
 * m_5478_ builds the jacana texture location on each call.
 */
package com.priletra.client.renderer;

import com.priletra.client.model.WattledJacanaModel;
import com.priletra.entity.WattledJacanaEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class WattledJacanaRenderer extends GeoEntityRenderer<WattledJacanaEntity> {

    public WattledJacanaRenderer(EntityRendererProvider.Context context) {
        super(context, new WattledJacanaModel());
        // 0.3f, matching the tern, grasshopper and numbat renderers.
        this.f_114477_ = 0.3f;
    }

    @Override
    public ResourceLocation m_5478_(WattledJacanaEntity animatable) {
        return new ResourceLocation("priletra", "textures/entity/wattled_jacana.png");
    }
}
