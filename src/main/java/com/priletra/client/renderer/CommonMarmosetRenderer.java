/*
 * Draws CommonMarmosetEntity through GeckoLib, giving each renderer its own CommonMarmosetModel.
 */
package com.priletra.client.renderer;

import com.priletra.client.model.CommonMarmosetModel;
import com.priletra.entity.CommonMarmosetEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class CommonMarmosetRenderer extends GeoEntityRenderer<CommonMarmosetEntity> {
    
    public CommonMarmosetRenderer(EntityRendererProvider.Context context) {
        super(context, new CommonMarmosetModel());
        // Inherited field, set to 0.25F here against 0.4F in WombatRenderer.
        this.f_114477_ = 0.25F;
    }

    /**
     * Returns the same texture path as CommonMarmosetModel.getTextureResource, so a moved texture
     * must be changed in both places.
     */
    @Override
    public ResourceLocation m_5478_(CommonMarmosetEntity instance) {
        return new ResourceLocation("priletra", "textures/entity/common_marmoset.png");
    }
}
