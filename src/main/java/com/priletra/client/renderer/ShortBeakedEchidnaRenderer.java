/*
 * Renders the short-beaked echidna with GeckoLib. The constructor supplies a
 * ShortBeakedEchidnaModel, and m_5478_ returns a texture built once as a static constant.
 */
package com.priletra.client.renderer;

import com.priletra.client.model.ShortBeakedEchidnaModel;
import com.priletra.entity.ShortBeakedEchidnaEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class ShortBeakedEchidnaRenderer extends GeoEntityRenderer<ShortBeakedEchidnaEntity> {

    /**
     * Evaluated once at class load and shared by every renderer instance and every echidna.
     */
    private static final ResourceLocation TEXTURE =
            new ResourceLocation("priletra", "textures/entity/short_beaked_echidna.png");

    public ShortBeakedEchidnaRenderer(EntityRendererProvider.Context context) {
        super(context, new ShortBeakedEchidnaModel());
        // 0.4f, between the bandicoot's 0.35f and the patas monkey's 0.45f.
        this.f_114477_ = 0.4f;
    }

    @Override
    public ResourceLocation m_5478_(ShortBeakedEchidnaEntity animatable) {
        return TEXTURE;
    }
}
