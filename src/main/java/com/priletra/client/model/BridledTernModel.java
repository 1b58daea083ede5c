/*
 * Maps the bridled tern entity to fixed GeckoLib asset locations: three static paths, each handed
 * back unchanged by its getter.
 */
package com.priletra.client.model;

import com.priletra.entity.BridledTernEntity;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class BridledTernModel extends GeoModel<BridledTernEntity> {
    /**
     * Created once when the class loads and shared by all calls; the path is relative to
     * assets/priletra, not to the geo folder.
     */
    private static final ResourceLocation MODEL     = new ResourceLocation("priletra", "geo/bridled_tern.geo.json");
    private static final ResourceLocation TEXTURE   = new ResourceLocation("priletra", "textures/entity/bridled_tern.png");
    private static final ResourceLocation ANIMATION = new ResourceLocation("priletra", "animations/bridled_tern.animation.json");

    /**
     * Ignores its argument, so no per-entity variant is possible without changing these methods.
     */
    @Override public ResourceLocation getModelResource(BridledTernEntity e)     { return MODEL; }
    @Override public ResourceLocation getTextureResource(BridledTernEntity e)   { return TEXTURE; }
    @Override public ResourceLocation getAnimationResource(BridledTernEntity e) { return ANIMATION; }
}
