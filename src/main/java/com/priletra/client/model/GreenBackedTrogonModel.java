/*
 * Maps the green-backed trogon entity to fixed GeckoLib geometry, texture and animation locations
 * held in three constants.
 */
package com.priletra.client.model;

import com.priletra.entity.GreenBackedTrogonEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class GreenBackedTrogonModel extends GeoModel<GreenBackedTrogonEntity> {
    /**
     * Class-load constants in the priletra namespace; the stem green_backed_trogon is repeated in
     * all three, so a rename touches each.
     */
    private static final ResourceLocation MODEL     = new ResourceLocation("priletra", "geo/green_backed_trogon.geo.json");
    private static final ResourceLocation TEXTURE   = new ResourceLocation("priletra", "textures/entity/green_backed_trogon.png");
    private static final ResourceLocation ANIMATION = new ResourceLocation("priletra", "animations/green_backed_trogon.animation.json");

    /**
     * Returns the same objects on every call, whatever trogon is passed.
     */
    @Override public ResourceLocation getModelResource(GreenBackedTrogonEntity e)     { return MODEL;     }
    @Override public ResourceLocation getTextureResource(GreenBackedTrogonEntity e)   { return TEXTURE;   }
    @Override public ResourceLocation getAnimationResource(GreenBackedTrogonEntity e) { return ANIMATION; }
}
