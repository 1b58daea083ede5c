/*
 * Provides fixed GeckoLib asset paths for the rakali entity, one constant per resource kind.
 */
package com.priletra.client.model;

import com.priletra.entity.RakaliEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class RakaliModel extends GeoModel<RakaliEntity> {
    /**
     * Relative to assets/priletra; geo/ holds the geometry, textures/entity the skin and
     * animations/ the clips.
     */
    private static final ResourceLocation MODEL     = new ResourceLocation("priletra", "geo/rakali.geo.json");
    private static final ResourceLocation TEXTURE   = new ResourceLocation("priletra", "textures/entity/rakali.png");
    private static final ResourceLocation ANIMATION = new ResourceLocation("priletra", "animations/rakali.animation.json");

    /**
     * All three getters ignore the rakali and return the shared constants.
     */
    @Override public ResourceLocation getModelResource(RakaliEntity e)     { return MODEL;     }
    @Override public ResourceLocation getTextureResource(RakaliEntity e)   { return TEXTURE;   }
    @Override public ResourceLocation getAnimationResource(RakaliEntity e) { return ANIMATION; }
}
