/*
 * Renders the red panda bracelet block entity through GeckoLib's GeoBlockRenderer with a new
 * RedPandaBraceletModel.
 */
package com.priletra.client.renderer;

import com.priletra.block.entity.RedPandaBraceletBlockEntity;
import com.priletra.client.model.RedPandaBraceletModel;

import software.bernie.geckolib.renderer.GeoBlockRenderer;

public class RedPandaBraceletRenderer extends GeoBlockRenderer<RedPandaBraceletBlockEntity> {

    /**
     * Takes no context and only passes the model to the superclass.
     */
    public RedPandaBraceletRenderer() {
        super(new RedPandaBraceletModel());
    }
}
