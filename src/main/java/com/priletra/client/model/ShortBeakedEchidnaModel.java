/*
 * Maps the short-beaked echidna entity to GeckoLib's three asset locations, all fixed constants in
 * the priletra namespace.
 */
package com.priletra.client.model;

import com.priletra.entity.ShortBeakedEchidnaEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class ShortBeakedEchidnaModel extends GeoModel<ShortBeakedEchidnaEntity> {
    /**
     * Made once at class load; short_beaked_echidna appears in each path and must stay identical
     * to the file stems on disk.
     */
    private static final ResourceLocation MODEL     = new ResourceLocation("priletra", "geo/short_beaked_echidna.geo.json");
    private static final ResourceLocation TEXTURE   = new ResourceLocation("priletra", "textures/entity/short_beaked_echidna.png");
    private static final ResourceLocation ANIMATION = new ResourceLocation("priletra", "animations/short_beaked_echidna.animation.json");

    /**
     * The echidna argument is never read, so every echidna shares this geometry, texture and
     * animation set.
     */
    @Override public ResourceLocation getModelResource(ShortBeakedEchidnaEntity e)     { return MODEL; }
    @Override public ResourceLocation getTextureResource(ShortBeakedEchidnaEntity e)   { return TEXTURE; }
    @Override public ResourceLocation getAnimationResource(ShortBeakedEchidnaEntity e) { return ANIMATION; }
}
