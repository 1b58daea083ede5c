/*
 * Supplies GeckoLib with the geometry, texture and animation files for CommonMarmosetEntity, all
 * under the "priletra" namespace. Each getter ignores its entity argument, so every marmoset
 * shares one set of resources, and builds a fresh ResourceLocation on each call.
 */
package com.priletra.client.model;

import com.priletra.entity.CommonMarmosetEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class CommonMarmosetModel extends GeoModel<CommonMarmosetEntity> {
    
    @Override
    public ResourceLocation getModelResource(CommonMarmosetEntity object) {
        return new ResourceLocation("priletra", "geo/common_marmoset.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(CommonMarmosetEntity object) {
        return new ResourceLocation("priletra", "textures/entity/common_marmoset.png");
    }

    @Override
    public ResourceLocation getAnimationResource(CommonMarmosetEntity animatable) {
        return new ResourceLocation("priletra", "animations/common_marmoset.animation.json");
    }
}
