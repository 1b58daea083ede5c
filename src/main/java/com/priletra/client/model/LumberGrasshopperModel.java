/*
 * Gives GeckoLib constant asset locations for the lumber grasshopper: one geometry, one texture
 * and one animation file.
 */
package com.priletra.client.model;

import com.priletra.entity.LumberGrasshopperEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class LumberGrasshopperModel extends GeoModel<LumberGrasshopperEntity> {
    /**
     * Resolved against assets/priletra; the geo/ and animations/ prefixes pick the folder, and the
     * .geo.json and .animation.json suffixes are part of the file name.
     */
    private static final ResourceLocation MODEL     = new ResourceLocation("priletra", "geo/lumber_grasshopper.geo.json");
    private static final ResourceLocation TEXTURE   = new ResourceLocation("priletra", "textures/entity/lumber_grasshopper.png");
    private static final ResourceLocation ANIMATION = new ResourceLocation("priletra", "animations/lumber_grasshopper.animation.json");

    /**
     * Entity state is ignored, so all grasshoppers look and animate alike.
     */
    @Override public ResourceLocation getModelResource(LumberGrasshopperEntity e)     { return MODEL; }
    @Override public ResourceLocation getTextureResource(LumberGrasshopperEntity e)   { return TEXTURE; }
    @Override public ResourceLocation getAnimationResource(LumberGrasshopperEntity e) { return ANIMATION; }
}
