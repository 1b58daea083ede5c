/*
 * Points GeckoLib at the bush stone curlew's geometry, texture and animation files, with every
 * getter returning a shared constant.
 */
package com.priletra.client.model;

import com.priletra.entity.BushStoneCurlewEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class BushStoneCurlewModel extends GeoModel<BushStoneCurlewEntity> {
    /**
     * File stems use underscores, so bush_stone_curlew here must stay in step with the three asset
     * names on disk.
     */
    private static final ResourceLocation MODEL     = new ResourceLocation("priletra", "geo/bush_stone_curlew.geo.json");
    private static final ResourceLocation TEXTURE   = new ResourceLocation("priletra", "textures/entity/bush_stone_curlew.png");
    private static final ResourceLocation ANIMATION = new ResourceLocation("priletra", "animations/bush_stone_curlew.animation.json");

    /**
     * No branch on the entity: a curlew's state never changes which files load.
     */
    @Override public ResourceLocation getModelResource(BushStoneCurlewEntity e)     { return MODEL; }
    @Override public ResourceLocation getTextureResource(BushStoneCurlewEntity e)   { return TEXTURE; }
    @Override public ResourceLocation getAnimationResource(BushStoneCurlewEntity e) { return ANIMATION; }
}
