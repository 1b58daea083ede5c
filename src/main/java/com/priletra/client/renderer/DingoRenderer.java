/*
 * Renders the dingo via GeckoLib from a DingoModel. It leaves m_5478_ to the inherited
 * GeoEntityRenderer implementation.
 */
package com.priletra.client.renderer;

import com.priletra.client.model.DingoModel;
import com.priletra.entity.DingoEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class DingoRenderer extends GeoEntityRenderer<DingoEntity> {

    public DingoRenderer(EntityRendererProvider.Context context) {
        super(context, new DingoModel());
        // 0.48f, just under BrolgaRenderer's 0.5f.
        this.f_114477_ = 0.48f;
    }
}
