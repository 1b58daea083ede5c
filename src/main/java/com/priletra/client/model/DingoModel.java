/*
 * Returns fixed GeckoLib asset locations for the dingo entity from three static constants.
 */
package com.priletra.client.model;

import com.priletra.entity.DingoEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class DingoModel extends GeoModel<DingoEntity> {
    /**
     * Namespace priletra plus path gives assets/priletra/geo/dingo.geo.json and its siblings, and
     * each file must exist at that spot.
     */
    private static final ResourceLocation MODEL     = new ResourceLocation("priletra", "geo/dingo.geo.json");
    private static final ResourceLocation TEXTURE   = new ResourceLocation("priletra", "textures/entity/dingo.png");
    private static final ResourceLocation ANIMATION = new ResourceLocation("priletra", "animations/dingo.animation.json");

    /**
     * All dingoes use these same files, since the argument goes unread.
     */
    @Override public ResourceLocation getModelResource(DingoEntity e)     { return MODEL; }
    @Override public ResourceLocation getTextureResource(DingoEntity e)   { return TEXTURE; }
    @Override public ResourceLocation getAnimationResource(DingoEntity e) { return ANIMATION; }
}
