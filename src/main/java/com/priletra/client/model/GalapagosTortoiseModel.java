/*
 * Supplies the galapagos tortoise's three GeckoLib asset paths, built once as static constants and
 * returned unchanged by the getters.
 */
package com.priletra.client.model;

import com.priletra.entity.GalapagosTortoiseEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class GalapagosTortoiseModel extends GeoModel<GalapagosTortoiseEntity> {
    /**
     * Paths are relative to the priletra asset namespace and must match the json and png
     * file names on disk exactly.
     */
    private static final ResourceLocation MODEL     = new ResourceLocation("priletra", "geo/galapagos_tortoise.geo.json");
    /**
     * Lives under textures/entity, the folder the entity models here use, while the block entity
     * models use textures/block.
     */
    private static final ResourceLocation TEXTURE   = new ResourceLocation("priletra", "textures/entity/galapagos_tortoise.png");
    private static final ResourceLocation ANIMATION = new ResourceLocation("priletra", "animations/galapagos_tortoise.animation.json");

    /**
     * The entity argument is unused, so every tortoise gets the same geometry, texture and
     * animations.
     */
    @Override public ResourceLocation getModelResource(GalapagosTortoiseEntity e)     { return MODEL; }
    @Override public ResourceLocation getTextureResource(GalapagosTortoiseEntity e)   { return TEXTURE; }
    @Override public ResourceLocation getAnimationResource(GalapagosTortoiseEntity e) { return ANIMATION; }
}
