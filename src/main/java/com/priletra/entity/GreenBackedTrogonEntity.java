/*
 * Defines a small bird mob that walks, flutters whenever it is off the ground and out of water,
 * and now and then stops to forage or call. Each server tick, aiStep runs the foraging timer and
 * then the calling timer. The two behaviours exclude each other through two synced boolean flags.
 * The GeckoLib controller reads those same flags, together with the flying and moving state, to
 * choose one looping animation on the client. Breeding, tempting and the food check share one
 * fixed set of four items.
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
import net.minecraft.world.entity.animal.FlyingAnimal;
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
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public class GreenBackedTrogonEntity extends Animal implements GeoEntity, FlyingAnimal {
    /**
     * Synced so the client-side animation predicate can see state that only the server changes;
     * DATA_CALLING below works the same way.
     */
    private static final EntityDataAccessor<Boolean> DATA_FORAGING = SynchedEntityData.m_135353_(
            GreenBackedTrogonEntity.class,
            EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> DATA_CALLING = SynchedEntityData.m_135353_(
            GreenBackedTrogonEntity.class,
            EntityDataSerializers.f_135035_);

    /**
     * Each string must match an animation key in the entity's GeckoLib animation resource, or that
     * state plays nothing.
     */
    private static final RawAnimation IDLE = RawAnimation.begin().thenLoop("animation.green_backed_trogon.idle");
    private static final RawAnimation HOP = RawAnimation.begin().thenLoop("animation.green_backed_trogon.hop");
    private static final RawAnimation FLUTTER = RawAnimation.begin().thenLoop("animation.green_backed_trogon.flutter");
    private static final RawAnimation FORAGE = RawAnimation.begin().thenLoop("animation.green_backed_trogon.forage");
    private static final RawAnimation CALL = RawAnimation.begin().thenLoop("animation.green_backed_trogon.call");

    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    /**
     * Server-only countdowns that matter only while the matching flag is true; they are neither
     * saved nor synced.
     */
    private int foragingTicks;
    private int callingTicks;

    public GreenBackedTrogonEntity(EntityType<? extends GreenBackedTrogonEntity> entityType, Level level) {
        super(entityType, level);
    }

    /**
     * Starts from the standard animal attribute set and overrides four values.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Animal.m_21552_()
                .m_22268_(Attributes.f_22276_, 6.0D)
                .m_22268_(Attributes.f_22279_, 0.22D)
                .m_22268_(Attributes.f_22280_, 0.35D)
                .m_22268_(Attributes.f_22277_, 14.0D);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // Both flags must be defined here before any get or set touches them; they start false so
        // a new bird begins idle.
        this.f_19804_.m_135372_(DATA_FORAGING, false);
        this.f_19804_.m_135372_(DATA_CALLING, false);
    }

    @Override
    protected void m_8099_() {
        // A lower number means higher priority, so floating and panicking win over breeding,
        // tempting and wandering.
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(1, new PanicGoal(this, 1.5D));
        this.f_21345_.m_25352_(2, new BreedGoal(this, 1.0D));
        // Uses the same four items that the food check tests; change both places together.
        this.f_21345_.m_25352_(3, new TemptGoal(this, 1.1D, Ingredient.m_43929_(
                Items.f_42780_,
                Items.f_151079_,
                Items.f_42410_,
                Items.f_42575_), false));
        this.f_21345_.m_25352_(4, new FollowParentGoal(this, 1.1D));
        this.f_21345_.m_25352_(5, new WaterAvoidingRandomStrollGoal(this, 0.9D));
        this.f_21345_.m_25352_(6, new LookAtPlayerGoal(this, Player.class, 7.0F));
        this.f_21345_.m_25352_(7, new RandomLookAroundGoal(this));
    }

    @Override
    public void m_8107_() {
        // The superclass runs first so that movement and ground state are current before the
        // checks below. The client returns early so that random rolls and countdowns happen only
        // once, on the server.
        super.m_8107_();

        if (this.m_9236_().f_46443_) {
            return;
        }

        tickForagingBehavior();
        tickCallingBehavior();
    }

    /**
     * While foraging, navigation is stopped every tick and the timer counts down. Only when
     * foraging is off can a new bout start.
     */
    private void tickForagingBehavior() {
        if (this.isForaging()) {
            this.m_21573_().m_26573_();

            // For example, foragingTicks = 1 becomes 0 here, so the flag clears this tick and the
            // bird may roll to start again next tick.
            if (--this.foragingTicks <= 0)
                this.setForaging(false);
            return;
        }

        // Foraging starts only on the ground, with no horizontal speed and no call in progress, at
        // a 1-in-240 chance per tick.
        if (!this.isCalling() && this.m_20096_() && !this.isMoving() && this.f_19796_.m_188503_(240) == 0) {
            this.setForaging(true);
            // nextInt(45) gives 0..44, so a bout lasts 35 to 79 ticks.
            this.foragingTicks = 35 + this.f_19796_.m_188503_(45);
        }
    }

    /**
     * Mirrors the foraging logic, and because it runs after foraging in the same tick it sees a
     * flag that may have just been set.
     */
    private void tickCallingBehavior() {
        if (this.isCalling()) {
            this.m_21573_().m_26573_();

            if (--this.callingTicks <= 0)
                this.setCalling(false);
            return;
        }

        // Unlike foraging, a call can start while moving or airborne, at a 1-in-700 chance per
        // tick.
        if (!this.isForaging() && this.f_19796_.m_188503_(700) == 0) {
            this.setCalling(true);
            // 35 plus 0..34 gives 35 to 69 ticks.
            this.callingTicks = 35 + this.f_19796_.m_188503_(35);
            // Plays the ambient sound again, at volume 0.7 and pitch 0.75, so the call sounds
            // lower than normal chatter.
            this.m_5496_(SoundEvents.f_12188_, 0.7F, 0.75F);
        }
    }

    // Horizontal speed check only, so jumping or falling in place does not count
    private boolean isMoving() {
        // The threshold is on squared horizontal speed, so 0.001 means about 0.032 blocks per
        // tick.
        return this.m_20184_().m_165925_() > 0.001D;
    }

    public boolean isForaging() {
        return this.f_19804_.m_135370_(DATA_FORAGING);
    }

    private void setForaging(boolean foraging) {
        this.f_19804_.m_135381_(DATA_FORAGING, foraging);
    }

    public boolean isCalling() {
        return this.f_19804_.m_135370_(DATA_CALLING);
    }

    private void setCalling(boolean calling) {
        this.f_19804_.m_135381_(DATA_CALLING, calling);
    }

    @Override
    public boolean m_29443_() {
        return !this.m_20096_() && !this.m_20069_();
    }

    @Override
    public boolean m_142535_(float fallDistance, float multiplier, DamageSource source) {
        // Returning false applies no fall damage, whatever the distance.
        return false;
    }

    @Override
    public boolean m_6898_(ItemStack stack) {
        // Accepts the same four items used by the tempt goal.
        return stack.m_150930_(Items.f_42780_)
                || stack.m_150930_(Items.f_151079_)
                || stack.m_150930_(Items.f_42410_)
                || stack.m_150930_(Items.f_42575_);
    }

    @Nullable
    @Override
    public AgeableMob m_142606_(ServerLevel level, AgeableMob otherParent) {
        // The baby is always a fresh instance of this registered type; the other parent is not
        // consulted.
        return ModEntities.GREEN_BACKED_TROGON.get().m_20615_(level);
    }

    public static boolean checkTrogonSpawnRules(
            EntityType<GreenBackedTrogonEntity> entityType,
            LevelAccessor level,
            MobSpawnType spawnType,
            BlockPos pos,
            RandomSource random) {
        // Applies the standard animal spawn check with no extra conditions.
        return Animal.m_218104_(entityType, level, spawnType, pos, random);
    }

    @Override
    @Nullable
    protected SoundEvent m_7515_() {
        return SoundEvents.f_12188_;
    }

    @Override
    protected SoundEvent m_7975_(DamageSource damageSource) {
        return SoundEvents.f_12192_;
    }

    @Override
    protected SoundEvent m_5592_() {
        return SoundEvents.f_12189_;
    }

    @Override
    protected void m_7355_(BlockPos pos, BlockState state) {
        // Plays a very quiet step sound at volume 0.08.
        this.m_5496_(SoundEvents.f_12226_, 0.08F, 1.1F);
    }

    @Override
    protected float m_6431_(Pose pose, EntityDimensions dimensions) {
        // The eye sits at 90% of the hitbox height.
        return dimensions.f_20378_ * 0.9F;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // A 5-tick transition blends animation changes.
        controllers.add(new AnimationController<>(this, "controller", 5, this::predicate));
    }

    /**
     * Checks in priority order: calling, foraging, flying, moving, idle. The first match wins and
     * the controller always continues playing.
     */
    private PlayState predicate(AnimationState<GreenBackedTrogonEntity> state) {
        if (this.isCalling()) {
            state.setAnimation(CALL);
            return PlayState.CONTINUE;
        }

        if (this.isForaging()) {
            state.setAnimation(FORAGE);
            return PlayState.CONTINUE;
        }

        if (this.m_29443_()) {
            state.setAnimation(FLUTTER);
            return PlayState.CONTINUE;
        }

        // Uses GeckoLib's own movement test from the animation state, not the private
        // horizontal-speed check.
        if (state.isMoving()) {
            state.setAnimation(HOP);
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
