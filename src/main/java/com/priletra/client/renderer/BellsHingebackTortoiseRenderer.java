/*
 * Renders Bell's hingeback tortoise with GeckoLib from a new BellsHingebackTortoiseModel. There is
 * no m_5478_ override, so texture lookup stays with the inherited GeoEntityRenderer behaviour.
 */
package com.priletra.client.renderer;

import com.priletra.client.model.BellsHingebackTortoiseModel;
import com.priletra.entity.BellsHingebackTortoiseEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class BellsHingebackTortoiseRenderer extends GeoEntityRenderer<BellsHingebackTortoiseEntity> {

    public BellsHingebackTortoiseRenderer(EntityRendererProvider.Context context) {
        super(context, new BellsHingebackTortoiseModel());
        // 0.28f, the same value RakaliRenderer uses.
        this.f_114477_ = 0.28f;
    }
}
