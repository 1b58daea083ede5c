/*
 * Renders the drinking fountain block entity through GeckoLib's GeoBlockRenderer, using a new
 * DrinkingFountainModel.
 */
package com.priletra.client.renderer;

import com.priletra.block.entity.DrinkingFountainBlockEntity;
import com.priletra.client.model.DrinkingFountainModel;

import software.bernie.geckolib.renderer.GeoBlockRenderer;

public class DrinkingFountainRenderer extends GeoBlockRenderer<DrinkingFountainBlockEntity> {

    /**
     * Takes no context, unlike the entity renderers, and only passes the model upward.
     */
    public DrinkingFountainRenderer() {
        super(new DrinkingFountainModel());
    }
}
