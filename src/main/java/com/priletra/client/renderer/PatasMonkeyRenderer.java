/*
 * Renders the patas monkey with GeckoLib. It wires a PatasMonkeyModel to one static texture, which
 * m_5478_ returns for every instance.
 */
package com.priletra.client.renderer;

import com.priletra.client.model.PatasMonkeyModel;
import com.priletra.entity.PatasMonkeyEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class PatasMonkeyRenderer extends GeoEntityRenderer<PatasMonkeyEntity> {

    /**
     * Static final, so one ResourceLocation serves all patas monkeys and all renderer instances.
     */
    private static final ResourceLocation TEXTURE = new ResourceLocation("priletra", "textures/entity/patas_monkey.png");

    public PatasMonkeyRenderer(EntityRendererProvider.Context context) {
        super(context, new PatasMonkeyModel());
        // 0.45f, slightly below the dingo's 0.48f.
        this.f_114477_ = 0.45f;
    }

    @Override
    public ResourceLocation m_5478_(PatasMonkeyEntity animatable) {
        return TEXTURE;
    }
}
