/*
 * Defines a GeCKOLib-animated breedable animal with four synced boolean states: swimming, tucked,
 * basking and foraging. Each m_8107_ call where f_46443_ is false first sets swimming from
 * m_20069_(). Then, in a fixed order, it updates plain fields for tuck, bask and forage, and at
 * the end copies those fields into the synced entries. Tuck starts when the nearest player is
 * close, and it cancels the other two states. Basking and foraging start only when no state is
 * active, and each counts down its own timer. The animation predicate reads only synced values and
 * ranks them tuck, swim, bask, forage, walk, idle.
 */
package com.priletra.entity;

import com.priletra.init.ModEntities;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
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
import net.minecraft.world.level.pathfinder.BlockPathTypes;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.Animation;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public class WesternSwampTortoiseEntity extends Animal implements GeoEntity {
    /**
     * GeckoLib per-instance animation state, handed back by getAnimatableInstanceCache.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    /**
     * Swimming is synced. The tuck, bask and forage flags live in fields and are copied into the
     * three accessors below it at the end of each server m_8107_.
     */
    private static final EntityDataAccessor<Boolean> IS_SWIMMING =
            SynchedEntityData.m_135353_(WesternSwampTortoiseEntity.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> IS_TUCKED =
            SynchedEntityData.m_135353_(WesternSwampTortoiseEntity.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> IS_BASKING =
            SynchedEntityData.m_135353_(WesternSwampTortoiseEntity.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> IS_FORAGING =
            SynchedEntityData.m_135353_(WesternSwampTortoiseEntity.class, EntityDataSerializers.f_135035_);

    /**
     * The tick counters and flags below are the working state for m_8107_. They change freely
     * during a call, and clients see only the final combination copied out at its end.
     */
    private int foragingTicks = 0;
    /**
     * The field shares its name with the method isForaging(). Inside m_8107_, a bare isForaging
     * means this field, while isForaging() returns the synced copy, which lags until the
     * end-of-call write.
     */
    private boolean isForaging = false;
    private int baskingTicks = 0;
    private boolean isBasking = false;
    private int tuckedTicks = 0;
    private boolean isTucked = false;

    public WesternSwampTortoiseEntity(EntityType<? extends WesternSwampTortoiseEntity> type, Level level) {
        super(type, level);
        this.m_21441_(BlockPathTypes.WATER, 0.0F);
        this.m_21441_(BlockPathTypes.WATER_BORDER, 0.0F);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Animal.m_21552_()
                .m_22268_(Attributes.f_22276_, 12.0)
                .m_22268_(Attributes.f_22279_, 0.18)
                .m_22268_(Attributes.f_22284_, 4.0)
                .m_22268_(Attributes.f_22278_, 0.3)
                .m_22268_(Attributes.f_22277_, 10.0);
    }

    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(1, new PanicGoal(this, 1.2));
        this.f_21345_.m_25352_(2, new BreedGoal(this, 0.8));
        // The ingredient lists three items, while m_6898_ also accepts f_42528_, so that item
        // counts for m_6898_ but is not part of this TemptGoal.
        this.f_21345_.m_25352_(3, new TemptGoal(this, 1.0,
                Ingredient.m_43929_(Items.f_42526_, Items.f_42527_, Items.f_41867_), false));
        this.f_21345_.m_25352_(4, new FollowParentGoal(this, 0.9));
        this.f_21345_.m_25352_(5, new WaterAvoidingRandomStrollGoal(this, 0.8));
        this.f_21345_.m_25352_(6, new LookAtPlayerGoal(this, Player.class, 5.0F));
        this.f_21345_.m_25352_(7, new RandomLookAroundGoal(this));
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // All four entries start false. The last three are rewritten on every qualifying m_8107_
        // call, so these defaults show only until the first one.
        this.f_19804_.m_135372_(IS_SWIMMING, false);
        this.f_19804_.m_135372_(IS_TUCKED, false);
        this.f_19804_.m_135372_(IS_BASKING, false);
        this.f_19804_.m_135372_(IS_FORAGING, false);
    }

    @Override
    public void m_7380_(CompoundTag compound) {
        // Only delegates to super. No flag or counter here goes into the tag, so a reloaded
        // tortoise starts with everything false and every counter at 0.
        super.m_7380_(compound);
    }

    @Override
    public void m_7378_(CompoundTag compound) {
        super.m_7378_(compound);
    }

    // Swimming state is synced so the client can pick the swim animation
    @Override
    public boolean m_6069_() { return this.f_19804_.m_135370_(IS_SWIMMING); }

    /**
     * m_8107_ calls this on every qualifying call with m_20069_(), so a value set from anywhere
     * else lasts only until the next such call.
     */
    @Override
    public void m_20282_(boolean swimming) { this.f_19804_.m_135381_(IS_SWIMMING, swimming); }

    @Override
    public void m_8107_() {
        super.m_8107_();
        if (!this.m_9236_().f_46443_) {
            // Read once and reused for the swim flag, the basking guard and the foraging
            // condition, so all three see the same answer within a call.
            boolean inWater = this.m_20069_();
            this.m_20282_(inWater);

            // Withdraw into the shell when a player comes close
            // -1 searches every player, so one who walks off past 5 is still seen and ends the
            // tuck.
            Player nearestPlayer = this.m_9236_().m_45930_(this, -1.0);
            // The !isTucked guard keeps a running tuck from being retimed. Clearing bask and
            // forage here means the guards below stop either from restarting while tucked.
            if (nearestPlayer != null && !isTucked && this.m_20270_(nearestPlayer) < 2.0) {
                isTucked = true;
                // For example, if m_188503_(40) returns 25, tuckedTicks becomes 85.
                tuckedTicks = 60 + f_19796_.m_188503_(40);
                isBasking = false;
                isForaging = false;
            }

            // The decrement runs in the same call that started the tuck. m_26573_ is repeated on
            // every tucked call, not just once.
            if (isTucked) {
                tuckedTicks--;
                this.m_21573_().m_26573_();
                // Entry needs a distance under 2.0, but early exit needs one over 5.0. A player
                // who stays at 3.0 neither starts a new tuck nor ends the current one, so it runs
                // until the timer reaches 0.
                if (tuckedTicks <= 0 || (nearestPlayer != null && this.m_20270_(nearestPlayer) > 5.0)) {
                    isTucked = false;
                }
            }

            // Basking can start only when nothing else is active and the tortoise is not in water.
            if (!isTucked && !isBasking && !isForaging && !inWater && f_19796_.m_188503_(350) == 0) {
                // The day time is reduced modulo 24000; 25500 becomes 1500 and counts as daytime,
                // while 12500 falls outside the inclusive range of 1000 to 12000.
                long dayTime = this.m_9236_().m_46468_() % 24000L;
                boolean isDaytime = dayTime >= 1000L && dayTime <= 12000L;
                if (isDaytime && this.m_20096_()) {
                    isBasking = true;
                    // For example, a roll of 40 gives 140 basking calls.
                    baskingTicks = 100 + f_19796_.m_188503_(100);
                }
            }

            // A tuck on a later call sets isBasking false before this point, so basking can end
            // before its timer does.
            if (isBasking) {
                baskingTicks--;
                this.m_21573_().m_26573_();
                if (baskingTicks <= 0) isBasking = false;
            }

            // Unlike basking, foraging may start in water. It is checked after basking, so a bask
            // started in this call blocks it.
            if (!isTucked && !isBasking && !isForaging && f_19796_.m_188503_(200) == 0) {
                BlockPos below = this.m_20183_().m_7495_();
                // Being in water, or standing above f_49990_, skips the extra m_188503_(3) roll
                // that other ground needs.
                if (inWater || this.m_9236_().m_8055_(below).m_60713_(Blocks.f_49990_) || f_19796_.m_188503_(3) == 0) {
                    isForaging = true;
                    // For example, a roll of 20 gives 60 foraging calls, the first of which is
                    // counted down immediately below.
                    foragingTicks = 40 + f_19796_.m_188503_(60);
                }
            }

            if (isForaging) {
                foragingTicks--;
                if (foragingTicks <= 0) isForaging = false;
            }

            // Clients read the three flags from synced data.
            this.f_19804_.m_135381_(IS_TUCKED, isTucked);
            this.f_19804_.m_135381_(IS_BASKING, isBasking);
            this.f_19804_.m_135381_(IS_FORAGING, isForaging);
        }
    }

    /**
     * Reads the synced copy; during m_8107_ on the same side, this still shows the previous call's
     * value until the final writes.
     */
    public boolean isForaging() { return this.f_19804_.m_135370_(IS_FORAGING); }

    public boolean isBasking() { return this.f_19804_.m_135370_(IS_BASKING); }

    public boolean isTucked() { return this.f_19804_.m_135370_(IS_TUCKED); }

    @Override
    public boolean m_6898_(ItemStack stack) {
        return stack.m_150930_(Items.f_42526_) || stack.m_150930_(Items.f_42527_) ||
               stack.m_150930_(Items.f_42528_) || stack.m_150930_(Items.f_41867_);
    }

    @Nullable
    @Override
    public AgeableMob m_142606_(ServerLevel level, AgeableMob otherParent) {
        return ModEntities.WESTERN_SWAMP_TORTOISE.get().m_20615_(level);
    }

    public static boolean checkTortoiseSpawnRules(EntityType<WesternSwampTortoiseEntity> type,
            LevelAccessor level, MobSpawnType spawnType, BlockPos pos, RandomSource random) {
        BlockState state = level.m_8055_(pos.m_7495_());
        // Same test shape as the jacana check, except that the alternative block is f_49990_; a
        // m_45524_ of 9 passes and 8 fails.
        return (state.m_280296_() || state.m_60713_(Blocks.f_49990_)) && level.m_45524_(pos, 0) > 8;
    }

    @Override
    protected SoundEvent m_7515_() {
        // Returns null unless m_188503_(6) yields 0, so most calls give no ambient sound event.
        return this.f_19796_.m_188503_(6) == 0 ? SoundEvents.f_12530_ : null;
    }

    @Override
    protected SoundEvent m_7975_(DamageSource damageSource) { return SoundEvents.f_12536_; }

    @Override
    protected SoundEvent m_5592_() { return SoundEvents.f_12531_; }

    @Override
    protected void m_7355_(BlockPos pos, BlockState state) {
        this.m_5496_(SoundEvents.f_12487_, 0.1f, 1.2f);
    }

    @Override
    protected float m_6431_(Pose pose, EntityDimensions dimensions) {
        // If f_20378_ is 1.0 the result is 0.65.
        return dimensions.f_20378_ * 0.65f;
    }

    @Override
    protected float m_6108_() { return 0.9f; }

    @Override
    public boolean m_6040_() { return false; }

    @Override
    public int m_8100_() { return 500; }

    /**
     * Tuck ranks first and holds its last frame, so the pose stays put. Swimming outranks basking
     * and foraging, so a tortoise that enters water while basking shows the swim loop. Walk plays
     * only when none of the synced states is set.
     */
    private PlayState predicate(AnimationState<WesternSwampTortoiseEntity> state) {
        if (this.isTucked()) {
            state.getController().setAnimation(
                    RawAnimation.begin().then("animation.western_swamp_tortoise.tuck", Animation.LoopType.HOLD_ON_LAST_FRAME));
            return PlayState.CONTINUE;
        }
        if (this.m_6069_()) {
            state.getController().setAnimation(
                    RawAnimation.begin().then("animation.western_swamp_tortoise.swim", Animation.LoopType.LOOP));
            return PlayState.CONTINUE;
        }
        if (this.isBasking()) {
            state.getController().setAnimation(
                    RawAnimation.begin().then("animation.western_swamp_tortoise.bask", Animation.LoopType.LOOP));
            return PlayState.CONTINUE;
        }
        if (this.isForaging()) {
            state.getController().setAnimation(
                    RawAnimation.begin().then("animation.western_swamp_tortoise.forage", Animation.LoopType.LOOP));
            return PlayState.CONTINUE;
        }
        if (state.isMoving()) {
            state.getController().setAnimation(
                    RawAnimation.begin().then("animation.western_swamp_tortoise.walk", Animation.LoopType.LOOP));
            return PlayState.CONTINUE;
        }
        state.getController().setAnimation(
                RawAnimation.begin().then("animation.western_swamp_tortoise.idle", Animation.LoopType.LOOP));
        return PlayState.CONTINUE;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // One controller named "controller" with a 5-tick transition, so switching between states
        // blends instead of snapping.
        controllers.add(new AnimationController<>(this, "controller", 5, this::predicate));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() { return this.cache; }
}
