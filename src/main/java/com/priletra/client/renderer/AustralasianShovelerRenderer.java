/*
 * Renders the Australasian shoveler through GeckoLib. It pairs a new AustralasianShovelerModel
 * with one fixed texture in the priletra namespace.
 */
package com.priletra.client.renderer;

import com.priletra.client.model.AustralasianShovelerModel;
import com.priletra.entity.AustralasianShovelerEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class AustralasianShovelerRenderer extends GeoEntityRenderer<AustralasianShovelerEntity> {

    public AustralasianShovelerRenderer(EntityRendererProvider.Context context) {
        super(context, new AustralasianShovelerModel());
        // Assigned after super() returns, so 0.35f replaces any value the superclass constructor
        // stored in f_114477_.
        this.f_114477_ = 0.35f;
    }

    @Override
    public ResourceLocation m_5478_(AustralasianShovelerEntity animatable) {
        return new ResourceLocation("priletra", "textures/entity/australasian_shoveler.png");
    }
}
