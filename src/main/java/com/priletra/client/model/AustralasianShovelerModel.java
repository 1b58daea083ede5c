package com.priletra.client.model;

import com.priletra.entity.AustralasianShovelerEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

/**
 * Every shoveler gets the same geometry, texture and animations. The entity argument is never
 * read, so no instance can pick a different look.
 */
public class AustralasianShovelerModel extends GeoModel<AustralasianShovelerEntity> {
    /**
     * Built once when the class loads. Each path is looked up under the priletra asset
     * namespace and must match the file name exactly.
     */
    private static final ResourceLocation MODEL     = new ResourceLocation("priletra", "geo/australasian_shoveler.geo.json");
    private static final ResourceLocation TEXTURE   = new ResourceLocation("priletra", "textures/entity/australasian_shoveler.png");
    private static final ResourceLocation ANIMATION = new ResourceLocation("priletra", "animations/australasian_shoveler.animation.json");

    @Override
    public ResourceLocation getModelResource(AustralasianShovelerEntity e)     { return MODEL; }
    @Override
    public ResourceLocation getTextureResource(AustralasianShovelerEntity e)   { return TEXTURE; }
    @Override
    public ResourceLocation getAnimationResource(AustralasianShovelerEntity e) { return ANIMATION; }
}
