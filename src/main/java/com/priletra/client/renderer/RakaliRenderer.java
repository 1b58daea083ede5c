/*
 * Renders the rakali via GeckoLib from a RakaliModel. m_5478_ builds a fixed texture path in the
 * priletra namespace on each call.
 */
package com.priletra.client.renderer;

import com.priletra.client.model.RakaliModel;
import com.priletra.entity.RakaliEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class RakaliRenderer extends GeoEntityRenderer<RakaliEntity> {

    public RakaliRenderer(EntityRendererProvider.Context context) {
        super(context, new RakaliModel());
        // 0.28f, the same as the hingeback tortoise renderer.
        this.f_114477_ = 0.28f;
    }

    @Override
    public ResourceLocation m_5478_(RakaliEntity animatable) {
        return new ResourceLocation("priletra", "textures/entity/rakali.png");
    }
}
