/*
 * Resolves the numbat's GeckoLib model, texture and animation lookups to three shared constants
 * created when the class loads.
 */
package com.priletra.client.model;

import com.priletra.entity.NumbatEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class NumbatModel extends GeoModel<NumbatEntity> {
    /**
     * Under the priletra namespace, these must match the geo, texture and animation file
     * names exactly.
     */
    private static final ResourceLocation MODEL     = new ResourceLocation("priletra", "geo/numbat.geo.json");
    /**
     * The png lives in textures/entity, alongside the other animal textures rather than the block
     * ones.
     */
    private static final ResourceLocation TEXTURE   = new ResourceLocation("priletra", "textures/entity/numbat.png");
    private static final ResourceLocation ANIMATION = new ResourceLocation("priletra", "animations/numbat.animation.json");

    /**
     * Every getter returns its constant without reading the numbat, so no per-instance texture
     * swap happens here.
     */
    @Override public ResourceLocation getModelResource(NumbatEntity e)     { return MODEL; }
    @Override public ResourceLocation getTextureResource(NumbatEntity e)   { return TEXTURE; }
    @Override public ResourceLocation getAnimationResource(NumbatEntity e) { return ANIMATION; }
}
