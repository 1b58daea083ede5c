/*
 * Renders the Galapagos tortoise with GeckoLib. It supplies a GalapagosTortoiseModel, sets
 * f_114477_, and returns a fixed texture path.
 */
package com.priletra.client.renderer;

import com.priletra.client.model.GalapagosTortoiseModel;
import com.priletra.entity.GalapagosTortoiseEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class GalapagosTortoiseRenderer extends GeoEntityRenderer<GalapagosTortoiseEntity> {

    public GalapagosTortoiseRenderer(EntityRendererProvider.Context context) {
        super(context, new GalapagosTortoiseModel());
        // 0.9f is the largest f_114477_ value in these renderers, almost twice the dingo's 0.48f.
        this.f_114477_ = 0.9f;
    }

    @Override
    public ResourceLocation m_5478_(GalapagosTortoiseEntity animatable) {
        return new ResourceLocation("priletra", "textures/entity/galapagos_tortoise.png");
    }
}
