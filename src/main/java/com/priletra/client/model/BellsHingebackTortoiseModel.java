/*
 * Supplies GeckoLib with the geometry, texture and animation locations for the Bell's hingeback
 * tortoise entity, as three shared constants returned by three getters.
 */
package com.priletra.client.model;

import com.priletra.entity.BellsHingebackTortoiseEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class BellsHingebackTortoiseModel extends GeoModel<BellsHingebackTortoiseEntity> {
    /**
     * Built once at class load; each resolves under assets/priletra, so renaming a file there
     * means editing the matching path here.
     */
    private static final ResourceLocation MODEL     = new ResourceLocation("priletra", "geo/bells_hingeback_tortoise.geo.json");
    private static final ResourceLocation TEXTURE   = new ResourceLocation("priletra", "textures/entity/bells_hingeback_tortoise.png");
    private static final ResourceLocation ANIMATION = new ResourceLocation("priletra", "animations/bells_hingeback_tortoise.animation.json");

    /**
     * The entity argument is ignored, so every tortoise renders with the same three assets.
     */
    @Override public ResourceLocation getModelResource(BellsHingebackTortoiseEntity e)     { return MODEL; }
    @Override public ResourceLocation getTextureResource(BellsHingebackTortoiseEntity e)   { return TEXTURE; }
    @Override public ResourceLocation getAnimationResource(BellsHingebackTortoiseEntity e) { return ANIMATION; }
}
