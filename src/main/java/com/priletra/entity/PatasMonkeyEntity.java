/*
 * Defines a GeckoLib-animated animal with two timed server-side behaviours, alert and foraging,
 * stored directly in synced entity data through private setters. m_8107_ returns early on the
 * client and otherwise runs the alert step before the foraging step, in that order. While either
 * flag is set, m_21573_().m_26573_() is called every pass, and alert both clears and blocks
 * foraging. The predicate reads the synced flags to choose an animation, and overrides supply
 * fixed sounds and a scaled eye height.
 */
package com.priletra.entity;

import com.priletra.init.ModEntities;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.BreedGoal;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.FollowParentGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.PanicGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.TemptGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public class PatasMonkeyEntity extends Animal implements GeoEntity {
    /**
     * Both accessors are defined with a default of false in m_8097_ before the getters or setters
     * use them.
     */
    private static final EntityDataAccessor<Boolean> DATA_ALERT = SynchedEntityData.m_135353_(PatasMonkeyEntity.class,
            EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> DATA_FORAGING = SynchedEntityData.m_135353_(PatasMonkeyEntity.class,
            EntityDataSerializers.f_135035_);

    private static final RawAnimation IDLE = RawAnimation.begin().thenLoop("animation.patas_monkey.idle");
    private static final RawAnimation WALK = RawAnimation.begin().thenLoop("animation.patas_monkey.walk");
    private static final RawAnimation RUN = RawAnimation.begin().thenLoop("animation.patas_monkey.run");
    private static final RawAnimation FORAGE = RawAnimation.begin().thenLoop("animation.patas_monkey.forage");
    /**
     * Unlike a one-shot animation, ALERT loops for as long as the flag stays set.
     */
    private static final RawAnimation ALERT = RawAnimation.begin().thenLoop("animation.patas_monkey.alert");

    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    /**
     * These counters only mean something while the matching synced flag is true. Only the server
     * tick methods change them.
     */
    private int alertTicks;
    private int foragingTicks;

    public PatasMonkeyEntity(EntityType<? extends PatasMonkeyEntity> type, Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        // Builds on Animal.m_21552_ and sets three attributes to 16.0, 0.36 and 18.0.
        return Animal.m_21552_()
                .m_22268_(Attributes.f_22276_, 16.0D)
                .m_22268_(Attributes.f_22279_, 0.36D)
                .m_22268_(Attributes.f_22277_, 18.0D);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(DATA_ALERT, false);
        this.f_19804_.m_135372_(DATA_FORAGING, false);
    }

    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(1, new PanicGoal(this, 1.8D));
        this.f_21345_.m_25352_(2, new BreedGoal(this, 1.0D));
        // The four items here match m_6898_, so a change to one list should be copied to the
        // other.
        this.f_21345_.m_25352_(3, new TemptGoal(
                this,
                1.15D,
                Ingredient.m_43929_(Items.f_42410_, Items.f_42575_, Items.f_42732_, Items.f_42404_),
                false));
        this.f_21345_.m_25352_(4, new FollowParentGoal(this, 1.15D));
        this.f_21345_.m_25352_(5, new WaterAvoidingRandomStrollGoal(this, 1.0D));
        this.f_21345_.m_25352_(6, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.f_21345_.m_25352_(7, new RandomLookAroundGoal(this));
    }

    @Override
    public void m_8107_() {
        super.m_8107_();
        // Only the server runs the behaviour steps; clients get the results through synced data.
        if (this.m_9236_().f_46443_) {
            return;
        }

        // Alert runs first so that a newly started alert is already visible when the foraging step
        // checks isAlert on the same pass.
        this.tickAlertBehavior();
        this.tickForagingBehavior();
    }

    private void tickAlertBehavior() {
        if (this.isAlert()) {
            this.m_21573_().m_26573_();
            // Pre-decrement means an alertTicks of 1 clears the flag on this pass. The return then
            // stops a new alert from starting on the same pass.
            if (--this.alertTicks <= 0) {
                this.setAlert(false);
            }
            return;
        }

        Player nearestPlayer = this.m_9236_().m_45930_(this, 7.0D);
        // The one-in-35 draw is taken only when a player is within 7.0. The 600 draw on the next
        // line runs only if this check fails.
        boolean watchingPlayer = nearestPlayer != null && this.f_19796_.m_188503_(35) == 0;
        if (watchingPlayer || this.f_19796_.m_188503_(600) == 0) {
            this.setForaging(false);
            this.setAlert(true);
            // A draw of 20 gives an alert lasting 55 passes.
            this.alertTicks = 35 + this.f_19796_.m_188503_(45);
        }
    }

    private void tickForagingBehavior() {
        if (this.isAlert()) {
            // Clearing the flag on every alert pass keeps the two behaviours mutually exclusive.
            this.setForaging(false);
            return;
        }

        if (this.isForaging()) {
            this.m_21573_().m_26573_();
            if (--this.foragingTicks <= 0) {
                this.setForaging(false);
            }
            return;
        }

        BlockPos ground = this.m_20183_().m_7495_();
        // The block state is fetched up to three times, once for each block it is compared with.
        boolean suitableGround = this.m_9236_().m_8055_(ground).m_60713_(Blocks.f_50440_)
                || this.m_9236_().m_8055_(ground).m_60713_(Blocks.f_50493_)
                || this.m_9236_().m_8055_(ground).m_60713_(Blocks.f_50546_);

        // The random draw is last, so it is consumed only when the ground, m_20096_ and stillness
        // checks all pass.
        if (suitableGround && this.m_20096_() && !this.isMoving() && this.f_19796_.m_188503_(240) == 0) {
            this.setForaging(true);
            // A draw of 10 gives 60 passes of foraging.
            this.foragingTicks = 50 + this.f_19796_.m_188503_(70);
        }
    }

    private boolean isMoving() {
        // Same measure that predicate compares with 0.04 when choosing RUN.
        return this.m_20184_().m_165925_() > 0.001D;
    }

    public boolean isAlert() {
        return this.f_19804_.m_135370_(DATA_ALERT);
    }

    /**
     * The setters are private, so only this class's tick methods change the synced flags.
     */
    private void setAlert(boolean alert) {
        this.f_19804_.m_135381_(DATA_ALERT, alert);
    }

    public boolean isForaging() {
        return this.f_19804_.m_135370_(DATA_FORAGING);
    }

    private void setForaging(boolean foraging) {
        this.f_19804_.m_135381_(DATA_FORAGING, foraging);
    }

    @Override
    public boolean m_6898_(ItemStack stack) {
        return stack.m_150930_(Items.f_42410_)
                || stack.m_150930_(Items.f_42575_)
                || stack.m_150930_(Items.f_42732_)
                || stack.m_150930_(Items.f_42404_);
    }

    @Override
    @Nullable
    public AgeableMob m_142606_(ServerLevel level, AgeableMob otherParent) {
        return ModEntities.PATAS_MONKEY.get().m_20615_(level);
    }

    public static boolean checkPatasMonkeySpawnRules(
            EntityType<PatasMonkeyEntity> type,
            LevelAccessor level,
            MobSpawnType spawnType,
            BlockPos pos,
            RandomSource random) {
        return Animal.m_218104_(type, level, spawnType, pos, random);
    }

    @Override
    protected SoundEvent m_7515_() {
        // The three sound overrides each return a fixed constant and ignore any state; the hurt
        // sound ignores the source too.
        return SoundEvents.f_12179_;
    }

    @Override
    protected SoundEvent m_7975_(DamageSource source) {
        return SoundEvents.f_12186_;
    }

    @Override
    protected SoundEvent m_5592_() {
        return SoundEvents.f_12180_;
    }

    @Override
    protected void m_7355_(BlockPos pos, BlockState state) {
        // Ignores pos and state and always plays the same sound with the fixed arguments 0.15F and
        // 1.2F.
        this.m_5496_(SoundEvents.f_12182_, 0.15F, 1.2F);
    }

    @Override
    protected float m_6431_(Pose pose, EntityDimensions dimensions) {
        // Scales dimensions.f_20378_ by 0.8 for every pose; a value of 1.0 gives 0.8.
        return dimensions.f_20378_ * 0.8F;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        controllers.add(new AnimationController<>(this, "controller", 5, this::predicate));
    }

    /**
     * Reads this entity directly, not state.getAnimatable(). Priority order is alert, forage, run,
     * walk, then idle, and the result is always CONTINUE.
     */
    private PlayState predicate(AnimationState<PatasMonkeyEntity> state) {
        if (this.isAlert()) {
            state.setAnimation(ALERT);
            return PlayState.CONTINUE;
        }
        if (this.isForaging()) {
            state.setAnimation(FORAGE);
            return PlayState.CONTINUE;
        }
        // A value of 0.02 while GeckoLib reports movement falls through to WALK.
        if (state.isMoving() && this.m_20184_().m_165925_() > 0.04D) {
            state.setAnimation(RUN);
            return PlayState.CONTINUE;
        }
        if (state.isMoving()) {
            state.setAnimation(WALK);
            return PlayState.CONTINUE;
        }
        state.setAnimation(IDLE);
        return PlayState.CONTINUE;
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }
}
