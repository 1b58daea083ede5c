/*
 * Defines a slow, breedable animal with GeckoLib animations that withdraws when a player comes
 * close and otherwise forages now and then. In m_8107_, where m_9236_().f_46443_ is false, timers
 * drive the two synced flags DEFENSIVE and FORAGING. Defensive mode takes precedence: it clears
 * foraging and returns early, which skips the foraging logic. While defensive, incoming damage is
 * scaled to 40 percent and m_6094_ returns false. The animation predicate reads the same flags, so
 * clients show the state the server set.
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

public class BellsHingebackTortoiseEntity extends Animal implements GeoEntity {
    /**
     * Synced flags that are set only through the private setters on the server path and read by
     * the animation predicate.
     */
    private static final EntityDataAccessor<Boolean> DEFENSIVE = SynchedEntityData.m_135353_(BellsHingebackTortoiseEntity.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> FORAGING = SynchedEntityData.m_135353_(BellsHingebackTortoiseEntity.class, EntityDataSerializers.f_135035_);
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    /**
     * Countdowns for the current defensive and foraging spells. Each is only meaningful while its
     * matching flag is set.
     */
    private int defensiveTicks;
    private int foragingTicks;

    public BellsHingebackTortoiseEntity(EntityType<? extends BellsHingebackTortoiseEntity> type, Level level) {
        super(type, level);
        // WATER gets 8.0 and WATER_BORDER gets 4.0, where the shoveler uses 0.0 for both.
        this.m_21441_(BlockPathTypes.WATER, 8.0F);
        this.m_21441_(BlockPathTypes.WATER_BORDER, 4.0F);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Animal.m_21552_()
                .m_22268_(Attributes.f_22276_, 18.0D)
                .m_22268_(Attributes.f_22279_, 0.16D)
                .m_22268_(Attributes.f_22284_, 6.0D)
                .m_22268_(Attributes.f_22278_, 0.45D)
                .m_22268_(Attributes.f_22277_, 10.0D);
    }

    @Override
    protected void m_8099_() {
        // Priorities run 0 to 6, and the lower number wins. There is no panic goal, so the
        // defensive withdrawal in m_8107_ is the only response to a nearby player.
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(1, new BreedGoal(this, 0.75D));
        // The five tempt items must stay in step with the five checks in m_6898_.
        this.f_21345_.m_25352_(2, new TemptGoal(this, 0.9D, Ingredient.m_43929_(Items.f_41952_, Items.f_41953_, Items.f_42575_, Items.f_42780_, Items.f_42732_), false));
        this.f_21345_.m_25352_(3, new FollowParentGoal(this, 0.8D));
        this.f_21345_.m_25352_(4, new WaterAvoidingRandomStrollGoal(this, 0.7D));
        this.f_21345_.m_25352_(5, new LookAtPlayerGoal(this, Player.class, 5.0F));
        this.f_21345_.m_25352_(6, new RandomLookAroundGoal(this));
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(DEFENSIVE, false);
        this.f_19804_.m_135372_(FORAGING, false);
    }

    @Override
    public void m_8107_() {
        super.m_8107_();

        // Only this side changes state; the other side sees the results through the synced flags.
        if (this.m_9236_().f_46443_) {
            return;
        }

        // Searches within radius 5.0. A null result means no player qualifies, and both distance
        // checks below handle that case.
        Player nearestPlayer = this.m_9236_().m_45930_(this, 5.0D);

        // Retract into the shell when a player comes close
        if (!this.isDefensive() && nearestPlayer != null && this.m_20270_(nearestPlayer) < 2.25D) {
            this.setDefensive(true);
            this.setForaging(false);
            this.defensiveTicks = 80 + this.f_19796_.m_188503_(60);
        }

        if (this.isDefensive()) {
            // This is repeated on every defensive update rather than once on entry.
            this.m_21573_().m_26573_();
            this.defensiveTicks--;
            // Example: the timer runs out while the player is 3.0 away, so the flag stays set and
            // defensiveTicks keeps falling below 0. The release then happens on the first update
            // with the player gone or beyond 4.5.
            if (this.defensiveTicks <= 0 && (nearestPlayer == null || this.m_20270_(nearestPlayer) > 4.5D)) {
                this.setDefensive(false);
            }
            // Returning here skips foraging entirely for the whole defensive spell.
            return;
        }

        // A spell starts only when m_20069_ is false, m_20096_ is true and a random draw bounded
        // by 220 is 0. It lasts 45 plus a random draw bounded by 55 updates.
        if (!this.isForaging() && !this.m_20069_() && this.m_20096_() && this.f_19796_.m_188503_(220) == 0) {
            this.setForaging(true);
            this.foragingTicks = 45 + this.f_19796_.m_188503_(55);
        }

        if (this.isForaging()) {
            this.foragingTicks--;
            // Entering water ends the spell early, unlike the shoveler, whose spell ignores
            // leaving water.
            if (this.foragingTicks <= 0 || this.m_20069_()) {
                this.setForaging(false);
            }
        }
    }

    public boolean isDefensive() {
        return this.f_19804_.m_135370_(DEFENSIVE);
    }

    /**
     * The setters are private, so only m_8107_ changes the flags.
     */
    private void setDefensive(boolean defensive) {
        this.f_19804_.m_135381_(DEFENSIVE, defensive);
    }

    public boolean isForaging() {
        return this.f_19804_.m_135370_(FORAGING);
    }

    private void setForaging(boolean foraging) {
        this.f_19804_.m_135381_(FORAGING, foraging);
    }

    @Override
    public boolean m_6898_(ItemStack stack) {
        return stack.m_150930_(Items.f_41952_)
                || stack.m_150930_(Items.f_41953_)
                || stack.m_150930_(Items.f_42575_)
                || stack.m_150930_(Items.f_42780_)
                || stack.m_150930_(Items.f_42732_);
    }

    @Nullable
    @Override
    public AgeableMob m_142606_(ServerLevel level, AgeableMob otherParent) {
        return ModEntities.BELLS_HINGEBACK_TORTOISE.get().m_20615_(level);
    }

    public static boolean checkBellsHingebackSpawnRules(EntityType<BellsHingebackTortoiseEntity> type,
                                                        LevelAccessor level,
                                                        MobSpawnType spawnType,
                                                        BlockPos pos,
                                                        RandomSource random) {
        // Adds to Animal's own spawn check the requirement that m_45524_ at pos with argument 0
        // exceeds 8.
        return Animal.m_218104_(type, level, spawnType, pos, random)
                && level.m_45524_(pos, 0) > 8;
    }

    // Damage is reduced while withdrawn into the shell
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // Example: 10 damage while defensive passes 4.0 to super, and otherwise passes the amount
        // unchanged.
        return super.m_6469_(source, this.isDefensive() ? amount * 0.4F : amount);
    }

    @Override
    public boolean m_6094_() {
        // Returns false for the whole defensive spell and true otherwise.
        return !this.isDefensive();
    }

    @Nullable
    @Override
    protected SoundEvent m_7515_() {
        // Returns a sound only when a random draw bounded by 7 is 0, and null otherwise.
        return this.f_19796_.m_188503_(7) == 0 ? SoundEvents.f_12530_ : null;
    }

    @Override
    protected SoundEvent m_7975_(DamageSource source) {
        return SoundEvents.f_12536_;
    }

    @Override
    protected SoundEvent m_5592_() {
        return SoundEvents.f_12531_;
    }

    @Override
    protected void m_7355_(BlockPos pos, BlockState state) {
        this.m_5496_(SoundEvents.f_12487_, 0.11F, 0.9F);
    }

    @Override
    protected float m_6431_(Pose pose, EntityDimensions dimensions) {
        // Returns 0.62 of f_20378_ from the given dimensions, whatever the pose.
        return dimensions.f_20378_ * 0.62F;
    }

    @Override
    public int m_8100_() {
        return 520;
    }

    /**
     * Defensive beats foraging, and foraging beats moving. The retract clip holds its last frame,
     * so the withdrawn pose stays until the flag clears. A new RawAnimation is built on every
     * call.
     */
    private PlayState animationPredicate(AnimationState<BellsHingebackTortoiseEntity> state) {
        if (this.isDefensive()) {
            state.getController().setAnimation(RawAnimation.begin().then("animation.bells_hingeback_tortoise.retract", Animation.LoopType.HOLD_ON_LAST_FRAME));
        } else if (this.isForaging()) {
            state.getController().setAnimation(RawAnimation.begin().then("animation.bells_hingeback_tortoise.forage", Animation.LoopType.LOOP));
        } else if (state.isMoving()) {
            state.getController().setAnimation(RawAnimation.begin().then("animation.bells_hingeback_tortoise.walk", Animation.LoopType.LOOP));
        } else {
            state.getController().setAnimation(RawAnimation.begin().then("animation.bells_hingeback_tortoise.idle", Animation.LoopType.LOOP));
        }
        return PlayState.CONTINUE;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // A single controller with a transition length of 5 ticks between clips.
        controllers.add(new AnimationController<>(this, "controller", 5, this::animationPredicate));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }
}
