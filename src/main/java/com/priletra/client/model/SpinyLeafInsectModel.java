/*
 * Resolves the spiny leaf insect's GeckoLib asset lookups to three static resource locations.
 */
package com.priletra.client.model;

import com.priletra.entity.SpinyLeafInsectEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class SpinyLeafInsectModel extends GeoModel<SpinyLeafInsectEntity> {
    /**
     * Shared by all calls for the class's lifetime; each path must keep its folder prefix and full
     * suffix, such as .animation.json, to find its file under assets/priletra.
     */
    private static final ResourceLocation MODEL     = new ResourceLocation("priletra", "geo/spiny_leaf_insect.geo.json");
    private static final ResourceLocation TEXTURE   = new ResourceLocation("priletra", "textures/entity/spiny_leaf_insect.png");
    private static final ResourceLocation ANIMATION = new ResourceLocation("priletra", "animations/spiny_leaf_insect.animation.json");

    /**
     * The insect passed in is ignored, so no instance can choose other assets here.
     */
    @Override public ResourceLocation getModelResource(SpinyLeafInsectEntity e)     { return MODEL;     }
    @Override public ResourceLocation getTextureResource(SpinyLeafInsectEntity e)   { return TEXTURE;   }
    @Override public ResourceLocation getAnimationResource(SpinyLeafInsectEntity e) { return ANIMATION; }
}
