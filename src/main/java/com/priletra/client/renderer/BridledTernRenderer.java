/*
 * Renders the bridled tern via GeckoLib. The constructor supplies a BridledTernModel and sets
 * f_114477_, and m_5478_ returns the tern texture in the priletra namespace.
 */
package com.priletra.client.renderer;

import com.priletra.client.model.BridledTernModel;
import com.priletra.entity.BridledTernEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class BridledTernRenderer extends GeoEntityRenderer<BridledTernEntity> {

    public BridledTernRenderer(EntityRendererProvider.Context context) {
        super(context, new BridledTernModel());
        this.f_114477_ = 0.3f;
    }

    @Override
    public ResourceLocation m_5478_(BridledTernEntity animatable) {
        return new ResourceLocation("priletra", "textures/entity/bridled_tern.png");
    }
}
