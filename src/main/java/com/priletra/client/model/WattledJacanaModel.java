/*
 * Supplies GeckoLib with the wattled jacana's geometry, texture and animation locations, each a
 * constant returned by its matching getter.
 */
package com.priletra.client.model;

import com.priletra.entity.WattledJacanaEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class WattledJacanaModel extends GeoModel<WattledJacanaEntity> {
    /**
     * Static and shared; the paths must match the asset files in the priletra namespace
     * exactly.
     */
    private static final ResourceLocation MODEL     = new ResourceLocation("priletra", "geo/wattled_jacana.geo.json");
    /**
     * Under textures/entity, where the animal textures here are kept; block textures use
     * textures/block instead.
     */
    private static final ResourceLocation TEXTURE   = new ResourceLocation("priletra", "textures/entity/wattled_jacana.png");
    private static final ResourceLocation ANIMATION = new ResourceLocation("priletra", "animations/wattled_jacana.animation.json");

    /**
     * None of the getters reads the jacana, so every jacana renders and animates from the same
     * three files.
     */
    @Override public ResourceLocation getModelResource(WattledJacanaEntity e)     { return MODEL; }
    @Override public ResourceLocation getTextureResource(WattledJacanaEntity e)   { return TEXTURE; }
    @Override public ResourceLocation getAnimationResource(WattledJacanaEntity e) { return ANIMATION; }
}
