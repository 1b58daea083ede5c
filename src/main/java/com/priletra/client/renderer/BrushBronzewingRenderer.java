/*
 * Renders the brush bronzewing through GeckoLib using a BrushBronzewingModel. Its texture is a
 * single static ResourceLocation returned for every entity, whatever its state.
 */
package com.priletra.client.renderer;

import com.priletra.client.model.BrushBronzewingModel;
import com.priletra.entity.BrushBronzewingEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class BrushBronzewingRenderer extends GeoEntityRenderer<BrushBronzewingEntity> {

    /**
     * Created once when the class loads and reused across calls, rather than allocated on each
     * m_5478_ call.
     */
    private static final ResourceLocation TEXTURE = new ResourceLocation("priletra", "textures/entity/brush_bronzewing.png");

    public BrushBronzewingRenderer(EntityRendererProvider.Context context) {
        super(context, new BrushBronzewingModel());
        // 0.22f sits between the 0.18f of the western swamp tortoise and the 0.25f of the trogon
        // and leaf insect.
        this.f_114477_ = 0.22f;
    }

    @Override
    public ResourceLocation m_5478_(BrushBronzewingEntity animatable) {
        return TEXTURE;
    }
}
