/*
 * Points GeckoLib at the patas monkey's geometry, texture and animation files through static
 * resource locations.
 */
package com.priletra.client.model;

import com.priletra.entity.PatasMonkeyEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class PatasMonkeyModel extends GeoModel<PatasMonkeyEntity> {
    /**
     * Built once and reused on every lookup; the patas_monkey stem must match all three asset
     * names in the priletra namespace.
     */
    private static final ResourceLocation MODEL     = new ResourceLocation("priletra", "geo/patas_monkey.geo.json");
    private static final ResourceLocation TEXTURE   = new ResourceLocation("priletra", "textures/entity/patas_monkey.png");
    private static final ResourceLocation ANIMATION = new ResourceLocation("priletra", "animations/patas_monkey.animation.json");

    /**
     * The monkey passed in is unread, so each one shares these assets.
     */
    @Override public ResourceLocation getModelResource(PatasMonkeyEntity e)     { return MODEL;     }
    @Override public ResourceLocation getTextureResource(PatasMonkeyEntity e)   { return TEXTURE;   }
    @Override public ResourceLocation getAnimationResource(PatasMonkeyEntity e) { return ANIMATION; }
}
