/*
 * Renders the spiny leaf insect through GeckoLib. A SpinyLeafInsectModel is paired with one static
 * texture that m_5478_ returns for every insect.
 */
package com.priletra.client.renderer;

import com.priletra.client.model.SpinyLeafInsectModel;
import com.priletra.entity.SpinyLeafInsectEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class SpinyLeafInsectRenderer extends GeoEntityRenderer<SpinyLeafInsectEntity> {

    /**
     * Built once and reused, so texture lookups create no new objects.
     */
    private static final ResourceLocation TEXTURE = new ResourceLocation("priletra", "textures/entity/spiny_leaf_insect.png");

    public SpinyLeafInsectRenderer(EntityRendererProvider.Context context) {
        super(context, new SpinyLeafInsectModel());
        // 0.25f, the same value as GreenBackedTrogonRenderer.
        this.f_114477_ = 0.25f;
    }

    @Override
    public ResourceLocation m_5478_(SpinyLeafInsectEntity animatable) {
        return TEXTURE;
    }
}
