/*
 * Draws Sea-Monkey entities with a SeaMonkeyModel. It sets a very small f_114477_ and returns a
 * fixed texture path built afresh on each lookup.
 */
package com.priletra.client.renderer;

import com.priletra.client.model.SeaMonkeyModel;
import com.priletra.entity.SeaMonkeyEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

/**
 * Renderer for Sea-Monkeys using GeckoLib.
 */
public class SeaMonkeyRenderer extends GeoEntityRenderer<SeaMonkeyEntity> {

    public SeaMonkeyRenderer(EntityRendererProvider.Context context) {
        super(context, new SeaMonkeyModel());
        // 0.04f is the smallest f_114477_ value among these renderers, less than a quarter of the
        // western swamp tortoise's 0.18f.
        this.f_114477_ = 0.04f;
    }

    @Override
    public ResourceLocation m_5478_(SeaMonkeyEntity animatable) {
        return new ResourceLocation("priletra", "textures/entity/sea_monkey.png");
    }
}
