package com.priletra.client.model;

import com.priletra.entity.SeaMonkeyEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

/**
 * Sea monkey lookups ignore the entity; every instance shares these assets.
 */
public class SeaMonkeyModel extends GeoModel<SeaMonkeyEntity> {
    /**
     * Paths are matched exactly against files in the priletra asset namespace, so renames
     * must be made in both places.
     */
    private static final ResourceLocation MODEL     = new ResourceLocation("priletra", "geo/sea_monkey.geo.json");
    private static final ResourceLocation TEXTURE   = new ResourceLocation("priletra", "textures/entity/sea_monkey.png");
    private static final ResourceLocation ANIMATION = new ResourceLocation("priletra", "animations/sea_monkey.animation.json");

    @Override public ResourceLocation getModelResource(SeaMonkeyEntity e)     { return MODEL; }
    @Override public ResourceLocation getTextureResource(SeaMonkeyEntity e)   { return TEXTURE; }
    @Override public ResourceLocation getAnimationResource(SeaMonkeyEntity e) { return ANIMATION; }
}
