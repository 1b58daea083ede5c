/*
 * Draws WombatEntity through GeckoLib with a new WombatModel and sets the inherited f_114477_ to
 * 0.4F, taking its texture from the model alone because m_5478_ is not overridden.
 */
package com.priletra.client.renderer;

import com.priletra.client.model.WombatModel;
import com.priletra.entity.WombatEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class WombatRenderer extends GeoEntityRenderer<WombatEntity> {
    
    public WombatRenderer(EntityRendererProvider.Context context) {
        super(context, new WombatModel());
        this.f_114477_ = 0.4F;
    }
}
