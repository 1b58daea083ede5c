/*
 * Maps the western swamp tortoise entity to constant GeckoLib asset locations for its geometry,
 * texture and animations.
 */
package com.priletra.client.model;

import com.priletra.entity.WesternSwampTortoiseEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class WesternSwampTortoiseModel extends GeoModel<WesternSwampTortoiseEntity> {
    /**
     * Built once at class load under the priletra namespace; western_swamp_tortoise must match
     * each file stem, including in geo/ and animations/.
     */
    private static final ResourceLocation MODEL     = new ResourceLocation("priletra", "geo/western_swamp_tortoise.geo.json");
    private static final ResourceLocation TEXTURE   = new ResourceLocation("priletra", "textures/entity/western_swamp_tortoise.png");
    private static final ResourceLocation ANIMATION = new ResourceLocation("priletra", "animations/western_swamp_tortoise.animation.json");

    /**
     * The same three objects are returned for every tortoise, as the entity argument is never
     * read.
     */
    @Override public ResourceLocation getModelResource(WesternSwampTortoiseEntity e)     { return MODEL; }
    @Override public ResourceLocation getTextureResource(WesternSwampTortoiseEntity e)   { return TEXTURE; }
    @Override public ResourceLocation getAnimationResource(WesternSwampTortoiseEntity e) { return ANIMATION; }
}
