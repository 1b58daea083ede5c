/*
 * Gives a slow, GeckoLib-animated Animal four mutually exclusive timed behaviours (retracting,
 * basking, grazing and neck stretching), all decided in the server-side m_8107_. Each call there
 * first starts or continues a retraction when the nearest player comes within 2.5. It then rolls
 * to start one of the other three only if nothing is active, and counts each active behaviour
 * down. Finally it copies the four private booleans into synced data. The getters and the
 * animation predicate read only that synced data, so m_8097_ has to define the entries before any
 * of this runs.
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
import net.minecraft.world.level.block.state.BlockState;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.Animation;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public class GalapagosTortoiseEntity extends Animal implements GeoEntity {

    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    /**
     * The animation predicate never reads the private booleans directly; it sees these synced
     * copies through the four getters.
     */
    private static final EntityDataAccessor<Boolean> IS_BASKING = SynchedEntityData.m_135353_(GalapagosTortoiseEntity.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> IS_GRAZING = SynchedEntityData.m_135353_(GalapagosTortoiseEntity.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> IS_NECK_STRETCHING = SynchedEntityData.m_135353_(GalapagosTortoiseEntity.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> IS_RETRACTED = SynchedEntityData.m_135353_(GalapagosTortoiseEntity.class, EntityDataSerializers.f_135035_);

    /**
     * The flags are sent to clients as synced data at the end of each server m_8107_; the counters
     * are not. Neither is saved, so every behaviour is off after a load.
     */
    private int baskingTicks = 0;
    private boolean isBasking = false;

    private int grazingTicks = 0;
    private boolean isGrazing = false;

    private int neckStretchTicks = 0;
    private boolean isNeckStretching = false;

    private int retractedTicks = 0;
    private boolean isRetracted = false;

    public GalapagosTortoiseEntity(EntityType<? extends GalapagosTortoiseEntity> entityType, Level level) {
        super(entityType, level);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // All four start false, matching the initial values of the private fields.
        this.f_19804_.m_135372_(IS_BASKING, false);
        this.f_19804_.m_135372_(IS_GRAZING, false);
        this.f_19804_.m_135372_(IS_NECK_STRETCHING, false);
        this.f_19804_.m_135372_(IS_RETRACTED, false);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Animal.m_21552_()
                .m_22268_(Attributes.f_22276_, 30.0D)
                .m_22268_(Attributes.f_22279_, 0.12D)
                .m_22268_(Attributes.f_22284_, 8.0D)
                .m_22268_(Attributes.f_22278_, 0.8D)
                .m_22268_(Attributes.f_22277_, 12.0D);
    }

    @Override
    protected void m_8099_() {
        // Priorities run from 0 to 7, with the lower number preferred. No goal here keeps the
        // tortoise away from players; nearness to a player is handled by the retraction in m_8107_
        // instead.
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(1, new PanicGoal(this, 1.1D));
        this.f_21345_.m_25352_(2, new BreedGoal(this, 0.8D));
        // Only three of the six items that m_6898_ accepts will tempt it. f_42129_, f_41939_ and
        // f_41864_ still count for breeding but are not followed.
        this.f_21345_.m_25352_(3, new TemptGoal(this, 1.0D, Ingredient.m_43929_(Items.f_42575_, Items.f_42410_, Items.f_41982_), false));
        this.f_21345_.m_25352_(4, new FollowParentGoal(this, 0.9D));
        this.f_21345_.m_25352_(5, new WaterAvoidingRandomStrollGoal(this, 0.7D));
        this.f_21345_.m_25352_(6, new LookAtPlayerGoal(this, Player.class, 6.0F));
        this.f_21345_.m_25352_(7, new RandomLookAroundGoal(this));
    }

    @Override
    public void m_8107_() {
        super.m_8107_();
        if (!this.m_9236_().f_46443_) {
            // -1 searches every player, so one who walks off past 6 is still seen. With no player
            // at all this is null.
            Player nearestPlayer = this.m_9236_().m_45930_(this, -1.0D);

            // Retraction overrides whatever else is running by clearing the other three flags.
            // Their counters are left as they are and are overwritten when a behaviour next
            // starts.
            if (nearestPlayer != null && !this.isRetracted && this.m_20270_(nearestPlayer) < 2.5) {
                this.isRetracted = true;
                // The same call decrements this again a few lines below, so the first step already
                // uses one count.
                this.retractedTicks = 80 + this.f_19796_.m_188503_(60); 
                this.isBasking = false;
                this.isGrazing = false;
                this.isNeckStretching = false;
            }

            if (this.isRetracted) {
                this.retractedTicks--;
                // Navigation is stopped on every retracted step, so a path set by a goal cannot
                // move the tortoise.
                this.m_21573_().m_26573_();
                
                // The retraction ends when the counter runs out or as soon as the nearest player
                // is farther than 6.0. With a player between 2.5 and 6.0 it waits out the counter,
                // and with no player only the counter ends it. If a player is still within 2.5
                // when it ends, the next call starts a fresh retraction.
                if (this.retractedTicks <= 0 || (nearestPlayer != null && this.m_20270_(nearestPlayer) > 6.0)) {
                    this.isRetracted = false;
                }
            }

            // Each start check needs all four flags false, so once something starts, the later
            // checks in the same call fail. At most one flag is therefore true at the end of any
            // call. A behaviour that ended earlier in a call can still be followed by another one
            // in that same call.
            if (!this.isRetracted && !this.isBasking && !this.isGrazing && !this.isNeckStretching && this.f_19796_.m_188503_(400) == 0) {
                // Time is taken modulo 24000, and the window of 1000 to 13000 is inclusive; for
                // example, 25000 gives 1000, which counts. The roll from m_188503_(400) is spent
                // even when the hour or m_20096_() rules basking out, and nothing starts then.
                long dayTime = this.m_9236_().m_46468_() % 24000L;
                boolean isDaytime = dayTime >= 1000L && dayTime <= 13000L;
                
                if (isDaytime && this.m_20096_()) {
                    this.isBasking = true;
                    this.baskingTicks = 200 + this.f_19796_.m_188503_(200);
                }
            }

            if (this.isBasking) {
                this.baskingTicks--;
                // Basking halts navigation just as retraction does. Grazing and neck stretching do
                // not, so goals can still move the tortoise during them.
                this.m_21573_().m_26573_();
                if (this.baskingTicks <= 0) this.isBasking = false;
            }

            if (!this.isRetracted && !this.isBasking && !this.isGrazing && !this.isNeckStretching && this.f_19796_.m_188503_(200) == 0) {
                this.isGrazing = true;
                this.grazingTicks = 60 + this.f_19796_.m_188503_(80);
            }

            if (this.isGrazing) {
                this.grazingTicks--;
                if (this.grazingTicks <= 0) this.isGrazing = false;
            }

            if (!this.isRetracted && !this.isBasking && !this.isGrazing && !this.isNeckStretching && this.f_19796_.m_188503_(500) == 0) {
                this.isNeckStretching = true;
                this.neckStretchTicks = 40 + this.f_19796_.m_188503_(40);
            }

            if (this.isNeckStretching) {
                this.neckStretchTicks--;
                if (this.neckStretchTicks <= 0) this.isNeckStretching = false;
            }

            // Clients read the four behaviours from synced data.
            this.f_19804_.m_135381_(IS_BASKING, this.isBasking);
            this.f_19804_.m_135381_(IS_GRAZING, this.isGrazing);
            this.f_19804_.m_135381_(IS_NECK_STRETCHING, this.isNeckStretching);
            this.f_19804_.m_135381_(IS_RETRACTED, this.isRetracted);
        }
    }

    /**
     * These return the last values written to synced data in m_8107_, not the private fields.
     */
    public boolean isBasking() { return this.f_19804_.m_135370_(IS_BASKING); }
    public boolean isGrazing() { return this.f_19804_.m_135370_(IS_GRAZING); }
    public boolean isNeckStretching() { return this.f_19804_.m_135370_(IS_NECK_STRETCHING); }
    public boolean isRetracted() { return this.f_19804_.m_135370_(IS_RETRACTED); }

    @Override
    public boolean m_6898_(ItemStack stack) {
        return stack.m_150930_(Items.f_42575_) || stack.m_150930_(Items.f_42410_)
                || stack.m_150930_(Items.f_41982_) || stack.m_150930_(Items.f_42129_)
                || stack.m_150930_(Items.f_41939_) || stack.m_150930_(Items.f_41864_);
    }

    @Nullable
    @Override
    public AgeableMob m_142606_(ServerLevel level, AgeableMob otherParent) {
        // Builds a fresh tortoise from the registered type in the given level, ignoring
        // otherParent.
        return ModEntities.GALAPAGOS_TORTOISE.get().m_20615_(level);
    }

    public static boolean checkTortoiseSpawnRules(EntityType<GalapagosTortoiseEntity> type, LevelAccessor level, MobSpawnType spawnType, BlockPos pos, RandomSource random) {
        // Adds no rules of its own beyond Animal.m_218104_.
        return Animal.m_218104_(type, level, spawnType, pos, random);
    }

    @Override
    protected SoundEvent m_7515_() { return this.f_19796_.m_188503_(4) == 0 ? SoundEvents.f_12530_ : null; }
    @Override
    protected SoundEvent m_7975_(DamageSource damageSource) { return SoundEvents.f_12536_; }
    @Override
    protected SoundEvent m_5592_() { return SoundEvents.f_12531_; }
    @Override
    protected void m_7355_(BlockPos pos, BlockState state) { this.m_5496_(SoundEvents.f_12487_, 0.15F, 0.8F); }

    @Override
    protected float m_6431_(Pose pose, EntityDimensions dimensions) { 
        // Scales f_20378_ by 0.7, so a value of 1.0 gives 0.7.
        return dimensions.f_20378_ * 0.7F; 
    }

    @Override
    public int m_8100_() { return 400; }

    private PlayState predicate(AnimationState<GalapagosTortoiseEntity> state) {
        // Any behaviour flag wins over isMoving. Retraction uses HOLD_ON_LAST_FRAME so the final
        // pose stays for as long as the flag is set, while the other animations loop. A new
        // RawAnimation is built on every call, and the method always returns CONTINUE.
        if (isRetracted()) {
            state.getController().setAnimation(RawAnimation.begin().then("animation.galapagos_tortoise.retract", Animation.LoopType.HOLD_ON_LAST_FRAME));
            return PlayState.CONTINUE;
        }
        if (isBasking()) {
            state.getController().setAnimation(RawAnimation.begin().then("animation.galapagos_tortoise.bask", Animation.LoopType.LOOP));
            return PlayState.CONTINUE;
        }
        if (isNeckStretching()) {
            state.getController().setAnimation(RawAnimation.begin().then("animation.galapagos_tortoise.neck_stretch", Animation.LoopType.LOOP));
            return PlayState.CONTINUE;
        }
        if (isGrazing()) {
            state.getController().setAnimation(RawAnimation.begin().then("animation.galapagos_tortoise.graze", Animation.LoopType.LOOP));
            return PlayState.CONTINUE;
        }
        if (state.isMoving()) {
            state.getController().setAnimation(RawAnimation.begin().then("animation.galapagos_tortoise.walk", Animation.LoopType.LOOP));
            return PlayState.CONTINUE;
        }
        
        state.getController().setAnimation(RawAnimation.begin().then("animation.galapagos_tortoise.idle", Animation.LoopType.LOOP));
        return PlayState.CONTINUE;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // The transition lasts 5 ticks whenever the predicate switches to a different animation.
        controllers.add(new AnimationController<>(this, "controller", 5, this::predicate));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() { return this.cache; }
}
