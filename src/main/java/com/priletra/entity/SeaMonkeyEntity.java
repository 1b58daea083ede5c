/*
 * Defines a GeckoLib-animated aquatic Animal whose only synced flag, IS_FILTERING, marks short
 * filtering spells started at random while m_20069_() is true. Each m_8107_ call with f_46443_
 * false may start a spell, then runs the unsynced filteringTicks countdown and clears the flag
 * when it runs out or m_20069_() goes false. predicate reads isFiltering and m_20069_() to choose
 * among three looping clips. m_8097_ must define the entry before m_8107_ touches it.
 */
package com.priletra.entity;

import com.priletra.init.ModEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.RandomSwimmingGoal;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.pathfinder.BlockPathTypes;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * Aquatic animal with one synced state, filtering, which is shown by a looping clip. It has no
 * ambient, hurt or death sounds.
 */
public class SeaMonkeyEntity extends Animal implements GeoEntity {

    /**
     * Set true only while m_20069_() is true and cleared by the countdown in m_8107_; predicate
     * ranks it above every other clip.
     */
    private static final EntityDataAccessor<Boolean> IS_FILTERING = SynchedEntityData.m_135353_(SeaMonkeyEntity.class, EntityDataSerializers.f_135035_);

    /**
     * Shared by every instance; predicate hands one of these three to the controller on each
     * evaluation.
     */
    private static final RawAnimation IDLE_ANIM =
            RawAnimation.begin().thenLoop("animation.sea_monkey.idle");
    private static final RawAnimation SWIM_ANIM =
            RawAnimation.begin().thenLoop("animation.sea_monkey.swim");
    private static final RawAnimation FILTER_ANIM =
            RawAnimation.begin().thenLoop("animation.sea_monkey.filter");

    /**
     * Per-instance GeckoLib cache, returned by getAnimatableInstanceCache.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    /**
     * Countdown that is not synced and only matters while IS_FILTERING is true.
     */
    private int filteringTicks = 0;

    public SeaMonkeyEntity(EntityType<? extends SeaMonkeyEntity> type, Level level) {
        super(type, level);
        // Both water path types get 0.0F through m_21441_ at construction.
        this.m_21441_(BlockPathTypes.WATER, 0.0F);
        this.m_21441_(BlockPathTypes.WATER_BORDER, 0.0F);
    }

    public static AttributeSupplier.Builder createAttributes() {
        // Three attributes on top of Animal.m_21552_(); unlike RakaliEntity, f_22278_ is not set.
        return Animal.m_21552_()
                .m_22268_(Attributes.f_22276_, 2.0D)
                .m_22268_(Attributes.f_22279_, 0.16D)
                .m_22268_(Attributes.f_22277_, 4.0D);
    }

    @Override
    protected void m_8099_() {
        // Only FloatGoal and RandomSwimmingGoal are registered, at ranks 0 and 1. No BreedGoal or
        // TemptGoal is added here.
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(1, new RandomSwimmingGoal(this, 0.7D, 20));
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(IS_FILTERING, false);
    }

    @Override
    public void m_8107_() {
        super.m_8107_();
        if (!this.m_9236_().f_46443_) {
            // A spell starts only while m_20069_() is true, none is running, and m_188503_(160)
            // returns 0. Its length is 25 plus m_188503_(35), so draws of 0 and 34 give 25 and 59.
            if (this.m_20069_() && !isFiltering() && this.f_19796_.m_188503_(160) == 0) {
                this.f_19804_.m_135381_(IS_FILTERING, true);
                this.filteringTicks = 25 + this.f_19796_.m_188503_(35);
            }

            // Decrements before the test, so a count of 25 clears on the 25th decrement, or sooner
            // if m_20069_() turns false. Unlike RakaliEntity, no m_21573_() call is made while
            // filtering.
            if (isFiltering()) {
                this.filteringTicks--;
                if (this.filteringTicks <= 0 || !this.m_20069_()) {
                    this.f_19804_.m_135381_(IS_FILTERING, false);
                }
            }
        }
    }

    public boolean isFiltering() {
        return this.f_19804_.m_135370_(IS_FILTERING);
    }

    @Override
    public boolean m_6898_(ItemStack stack) {
        // Accepts a stack matching either f_41910_ or f_41867_ through m_150930_.
        return stack.m_150930_(Items.f_41910_) || stack.m_150930_(Items.f_41867_);
    }

    @Nullable
    @Override
    public AgeableMob m_142606_(ServerLevel serverLevel, AgeableMob otherParent) {
        // The offspring is always a fresh SEA_MONKEY from ModEntities; otherParent is unused.
        return ModEntities.SEA_MONKEY.get().m_20615_(serverLevel);
    }

    public static boolean checkSeaMonkeySpawnRules(
            EntityType<SeaMonkeyEntity> type,
            LevelAccessor level,
            MobSpawnType spawnType,
            BlockPos pos,
            RandomSource random) {
        // Passes only if the fluid at pos itself matches FluidTags.f_13131_ and m_45524_(pos, 0)
        // is above 5, so 6 passes and 5 fails.
        return level.m_6425_(pos).m_205070_(FluidTags.f_13131_)
                && level.m_45524_(pos, 0) > 5;
    }

    @Override
    public boolean m_6040_() {
        return true;
    }

    @Override
    protected float m_6108_() {
        return 0.98F;
    }

    @Nullable
    @Override
    protected SoundEvent m_7515_() {
        return null;
    }

    @Override
    protected SoundEvent m_7975_(DamageSource damageSource) {
        return null;
    }

    @Override
    protected SoundEvent m_5592_() {
        return null;
    }

    /**
     * Filtering wins. IDLE plays only when m_20069_() is false and state.isMoving() is false;
     * every other case plays SWIM, including standing still while m_20069_() is true and moving
     * while it is false.
     */
    private PlayState predicate(AnimationState<SeaMonkeyEntity> state) {
        if (isFiltering()) {
            state.getController().setAnimation(FILTER_ANIM);
        } else if (!this.m_20069_() && !state.isMoving()) {
            state.getController().setAnimation(IDLE_ANIM);
        } else {
            state.getController().setAnimation(SWIM_ANIM);
        }
        return PlayState.CONTINUE;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // Uses a 2-tick transition, shorter than the 5 used by most land animals.
        controllers.add(new AnimationController<>(this, "controller", 2, this::predicate));
    }

    /**
     * Returns the per-instance cache built when the object was created.
     */
    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }
}
