/*
 * Block entity behind the red panda bracelet block, giving the GeckoLib renderer an animatable
 * object at that position; AnimatedEntityBlock builds one for each placed block through the
 * supplier that ModBlocks passes.
 */
package com.priletra.block.entity;

import com.priletra.init.ModBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import software.bernie.geckolib.animatable.GeoBlockEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * The bracelet the GeckoLib renderer draws. It plays no animation, so it adds no controller.
 */
public class RedPandaBraceletBlockEntity extends BlockEntity implements GeoBlockEntity {
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public RedPandaBraceletBlockEntity(BlockPos pos, BlockState state) {
        // Reads the registered type at each construction, so the type must be registered before
        // any bracelet is placed; ClientSetupTest builds one through that type at (0, 1, 0).
        super(ModBlockEntities.RED_PANDA_BRACELET.get(), pos, state);
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }
}
