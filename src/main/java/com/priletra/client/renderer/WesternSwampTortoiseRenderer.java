/*
 * Renders the western swamp tortoise via GeckoLib. It supplies a WesternSwampTortoiseModel, sets a
 * small f_114477_, and returns a fixed texture path.
 */
package com.priletra.client.renderer;

import com.priletra.client.model.WesternSwampTortoiseModel;
import com.priletra.entity.WesternSwampTortoiseEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class WesternSwampTortoiseRenderer extends GeoEntityRenderer<WesternSwampTortoiseEntity> {

    public WesternSwampTortoiseRenderer(EntityRendererProvider.Context context) {
        super(context, new WesternSwampTortoiseModel());
        // 0.18f is the second smallest value here, above only the Sea-Monkey's 0.04f and a fifth
        // of the Galapagos tortoise's 0.9f.
        this.f_114477_ = 0.18f;
    }

    @Override
    public ResourceLocation m_5478_(WesternSwampTortoiseEntity animatable) {
        return new ResourceLocation("priletra", "textures/entity/western_swamp_tortoise.png");
    }
}
