/*
 * Renders the bush stone-curlew with GeckoLib. The constructor wires in a BushStoneCurlewModel,
 * and m_5478_ hands back one shared texture constant.
 */
package com.priletra.client.renderer;

import com.priletra.client.model.BushStoneCurlewModel;
import com.priletra.entity.BushStoneCurlewEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class BushStoneCurlewRenderer extends GeoEntityRenderer<BushStoneCurlewEntity> {

    /**
     * Static and final, so every curlew and every renderer instance uses this one location object.
     */
    private static final ResourceLocation TEXTURE = new ResourceLocation("priletra", "textures/entity/bush_stone_curlew.png");

    public BushStoneCurlewRenderer(EntityRendererProvider.Context context) {
        super(context, new BushStoneCurlewModel());
        // 0.35f, the same value as the shoveler and bandicoot renderers.
        this.f_114477_ = 0.35f;
    }

    @Override
    public ResourceLocation m_5478_(BushStoneCurlewEntity animatable) {
        return TEXTURE;
    }
}
