/*
 * Gives GeckoLib the southwestern brown bandicoot's model, texture and animation locations,
 * building each ResourceLocation anew on every call.
 */
package com.priletra.client.model;

import com.priletra.entity.SouthwesternBrownBandicootEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class SouthwesternBrownBandicootModel extends GeoModel<SouthwesternBrownBandicootEntity> {

    /**
     * Returns an equal but new object per call, since no constant is cached; the entity is not
     * consulted.
     */
    @Override
    public ResourceLocation getModelResource(SouthwesternBrownBandicootEntity object) {
        return new ResourceLocation("priletra", "geo/southwestern_brown_bandicoot.geo.json");
    }

    /**
     * Texture path sits under textures/entity, and the png name must match this stem exactly.
     */
    @Override
    public ResourceLocation getTextureResource(SouthwesternBrownBandicootEntity object) {
        return new ResourceLocation("priletra", "textures/entity/southwestern_brown_bandicoot.png");
    }

    @Override
    public ResourceLocation getAnimationResource(SouthwesternBrownBandicootEntity animatable) {
        // The entity is unused, so every bandicoot gets the same animation file.
        return new ResourceLocation("priletra", "animations/southwestern_brown_bandicoot.animation.json");
    }
}
