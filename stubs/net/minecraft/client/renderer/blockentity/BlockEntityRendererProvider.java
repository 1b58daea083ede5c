// Stand-in for net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider (Minecraft 1.20.1): makes a block entity renderer from a context.
package net.minecraft.client.renderer.blockentity;

import net.minecraft.world.level.block.entity.BlockEntity;

@FunctionalInterface
public interface BlockEntityRendererProvider<T extends BlockEntity> {
    /** create */
    BlockEntityRenderer<T> m_173570_(BlockEntityRendererProvider.Context context);

    /**
     * What the game hands a renderer when it is made; the stand-in carries nothing.
     */
    public static class Context {
        public Context() {
        }
    }
}
