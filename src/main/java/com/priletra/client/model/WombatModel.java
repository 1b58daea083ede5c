/*
 * Supplies GeckoLib with the geometry, texture and animation files for WombatEntity from the
 * "priletra" namespace. The entity passed in is ignored, so every wombat shares the same three
 * resources.
 */
package com.priletra.client.model;

import com.priletra.entity.WombatEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class WombatModel extends GeoModel<WombatEntity> {
    /**
     * Built once when the class loads, so each getter hands back the same instance rather than
     * allocating per call.
     */
    private static final ResourceLocation MODEL = new ResourceLocation("priletra", "geo/wombat.geo.json");
    private static final ResourceLocation TEXTURE = new ResourceLocation("priletra", "textures/entity/wombat.png");
    private static final ResourceLocation ANIMATION = new ResourceLocation("priletra", "animations/wombat.animation.json");

    @Override
    public ResourceLocation getModelResource(WombatEntity animatable) {
        return MODEL;
    }

    @Override
    public ResourceLocation getTextureResource(WombatEntity animatable) {
        return TEXTURE;
    }

    @Override
    public ResourceLocation getAnimationResource(WombatEntity animatable) {
        return ANIMATION;
    }
}
