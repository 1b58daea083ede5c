/*
 * Tells GeckoLib which geometry, texture and animation files the red panda bracelet block entity
 * uses.
 */
package com.priletra.client.model;

import com.priletra.block.entity.RedPandaBraceletBlockEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class RedPandaBraceletModel extends GeoModel<RedPandaBraceletBlockEntity> {

    /**
     * Allocates a new ResourceLocation per call, equal by value to the last one but a different
     * object each time.
     */
    @Override
    public ResourceLocation getModelResource(RedPandaBraceletBlockEntity object) {
        return new ResourceLocation("priletra", "geo/red_panda_bracelet.geo.json");
    }

    /**
     * Texture is under textures/block, matching its block entity owner rather than the entity
     * folder.
     */
    @Override
    public ResourceLocation getTextureResource(RedPandaBraceletBlockEntity object) {
        return new ResourceLocation("priletra", "textures/block/red_panda_bracelet.png");
    }

    /**
     * Ignores the block entity, so every bracelet plays from the same file.
     */
    @Override
    public ResourceLocation getAnimationResource(RedPandaBraceletBlockEntity object) {
        return new ResourceLocation("priletra", "animations/red_panda_bracelet.animation.json");
    }
}
