/*
 * Gives GeckoLib the brolga's model, texture and animation files through three constant resource
 * locations.
 */
package com.priletra.client.model;

import com.priletra.entity.BrolgaEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class BrolgaModel extends GeoModel<BrolgaEntity> {
    /**
     * Static and final, so no getter allocates; each path must keep its folder prefix, such as
     * geo/ or textures/entity/.
     */
    private static final ResourceLocation MODEL     = new ResourceLocation("priletra", "geo/brolga.geo.json");
    private static final ResourceLocation TEXTURE   = new ResourceLocation("priletra", "textures/entity/brolga.png");
    private static final ResourceLocation ANIMATION = new ResourceLocation("priletra", "animations/brolga.animation.json");

    /**
     * Same result for every brolga, whatever state the entity is in.
     */
    @Override public ResourceLocation getModelResource(BrolgaEntity e)     { return MODEL; }
    @Override public ResourceLocation getTextureResource(BrolgaEntity e)   { return TEXTURE; }
    @Override public ResourceLocation getAnimationResource(BrolgaEntity e) { return ANIMATION; }
}
