/*
 * Resolves GeckoLib's three asset lookups for the brush bronzewing entity to constant locations in
 * the priletra namespace.
 */
package com.priletra.client.model;

import com.priletra.entity.BrushBronzewingEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class BrushBronzewingModel extends GeoModel<BrushBronzewingEntity> {
    /**
     * One instance per path for the class's lifetime; the geo and animation names end in .json and
     * the texture in .png, and each must match its file.
     */
    private static final ResourceLocation MODEL     = new ResourceLocation("priletra", "geo/brush_bronzewing.geo.json");
    private static final ResourceLocation TEXTURE   = new ResourceLocation("priletra", "textures/entity/brush_bronzewing.png");
    private static final ResourceLocation ANIMATION = new ResourceLocation("priletra", "animations/brush_bronzewing.animation.json");

    /**
     * The entity is never read, so all bronzewings share one texture and one animation set.
     */
    @Override public ResourceLocation getModelResource(BrushBronzewingEntity e)     { return MODEL; }
    @Override public ResourceLocation getTextureResource(BrushBronzewingEntity e)   { return TEXTURE; }
    @Override public ResourceLocation getAnimationResource(BrushBronzewingEntity e) { return ANIMATION; }
}
