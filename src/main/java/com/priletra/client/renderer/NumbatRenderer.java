/*
 * Renders the numbat through GeckoLib from a NumbatModel. The texture location is rebuilt on each
 * m_5478_ call.
 */
package com.priletra.client.renderer;

import com.priletra.client.model.NumbatModel;
import com.priletra.entity.NumbatEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class NumbatRenderer extends GeoEntityRenderer<NumbatEntity> {

    public NumbatRenderer(EntityRendererProvider.Context context) {
        super(context, new NumbatModel());
        // Set after super() so this 0.3f is the value that remains in f_114477_.
        this.f_114477_ = 0.3f;
    }

    @Override
    public ResourceLocation m_5478_(NumbatEntity animatable) {
        return new ResourceLocation("priletra", "textures/entity/numbat.png");
    }
}
