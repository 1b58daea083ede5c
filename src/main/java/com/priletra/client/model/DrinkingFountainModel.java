/*
 * Tells GeckoLib where the drinking fountain block entity's model, texture and animation files
 * live.
 */
package com.priletra.client.model;

import com.priletra.block.entity.DrinkingFountainBlockEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class DrinkingFountainModel extends GeoModel<DrinkingFountainBlockEntity> {

    /**
     * Builds a fresh ResourceLocation on every call instead of reusing a constant; the value is
     * the same each time.
     */
    @Override
    public ResourceLocation getModelResource(DrinkingFountainBlockEntity object) {
        return new ResourceLocation("priletra", "geo/drinking_fountain.geo.json");
    }

    /**
     * Unlike the animal models, the texture sits under textures/block, not textures/entity.
     */
    @Override
    public ResourceLocation getTextureResource(DrinkingFountainBlockEntity object) {
        return new ResourceLocation("priletra", "textures/block/drinking_fountain.png");
    }

    /**
     * The block entity passed in is not read.
     */
    @Override
    public ResourceLocation getAnimationResource(DrinkingFountainBlockEntity object) {
        return new ResourceLocation("priletra", "animations/drinking_fountain.animation.json");
    }
}
