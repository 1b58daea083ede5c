/*
 * Renders the green-backed trogon via GeckoLib. It combines a GreenBackedTrogonModel with one
 * static texture that is returned regardless of the entity passed in.
 */
package com.priletra.client.renderer;

import com.priletra.client.model.GreenBackedTrogonModel;
import com.priletra.entity.GreenBackedTrogonEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class GreenBackedTrogonRenderer extends GeoEntityRenderer<GreenBackedTrogonEntity> {

    /**
     * Built once and shared, so repeated m_5478_ calls return the identical object.
     */
    private static final ResourceLocation TEXTURE = new ResourceLocation("priletra", "textures/entity/green_backed_trogon.png");

    public GreenBackedTrogonRenderer(EntityRendererProvider.Context context) {
        super(context, new GreenBackedTrogonModel());
        // 0.25f, the same value SpinyLeafInsectRenderer sets.
        this.f_114477_ = 0.25f;
    }

    @Override
    public ResourceLocation m_5478_(GreenBackedTrogonEntity animatable) {
        return TEXTURE;
    }
}
