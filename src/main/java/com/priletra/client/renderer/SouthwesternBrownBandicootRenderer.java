/*
 * Renders the southwestern brown bandicoot via GeckoLib. It pairs a
 * SouthwesternBrownBandicootModel with a texture path that is rebuilt on every m_5478_ call.
 */
package com.priletra.client.renderer;

import com.priletra.client.model.SouthwesternBrownBandicootModel;
import com.priletra.entity.SouthwesternBrownBandicootEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class SouthwesternBrownBandicootRenderer extends GeoEntityRenderer<SouthwesternBrownBandicootEntity> {

    public SouthwesternBrownBandicootRenderer(EntityRendererProvider.Context context) {
        super(context, new SouthwesternBrownBandicootModel());
        // 0.35f, shared with the shoveler and bush stone-curlew renderers.
        this.f_114477_ = 0.35f;
    }

    @Override
    public ResourceLocation m_5478_(SouthwesternBrownBandicootEntity animatable) {
        return new ResourceLocation("priletra", "textures/entity/southwestern_brown_bandicoot.png");
    }
}
