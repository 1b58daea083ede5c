/*
 * Defines a GeckoLib-animated breedable animal whose only custom state is one synced foraging
 * flag. Each m_8107_ call where m_9236_().f_46443_ is false may start a timed foraging spell and
 * count it down. The same call may also play the m_7515_ sound, with a 200-call cooldown between
 * plays. The animation predicate reads the synced flag, so a spell started in m_8107_ switches the
 * model to the forage loop; otherwise it plays walk or idle. Breeding yields a fresh instance of
 * the same registered type, and a static spawn check tests the block under the spawn position.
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

public class WattledJacanaEntity extends Animal implements GeoEntity {
    /**
     * GeckoLib per-instance animation state, created once and handed back by
     * getAnimatableInstanceCache.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    /**
     * Sole store of the foraging flag: there is no boolean field, so isForaging and setForaging
     * both go through this synced entry.
     */
    private static final EntityDataAccessor<Boolean> IS_FORAGING = SynchedEntityData.m_135353_(WattledJacanaEntity.class, EntityDataSerializers.f_135035_);

    /**
     * Calls left in the current foraging spell; it only matters while the flag is true.
     */
    private int foragingTicks = 0;
    /**
     * Calls left before another m_7515_ sound may play.
     */
    private int callCooldown = 0;

    public WattledJacanaEntity(EntityType<? extends WattledJacanaEntity> type, Level level) {
        super(type, level);
        this.m_21441_(BlockPathTypes.WATER, 0.0F);
        this.m_21441_(BlockPathTypes.WATER_BORDER, 0.0F);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Animal.m_21552_()
                .m_22268_(Attributes.f_22276_, 8.0)
                .m_22268_(Attributes.f_22279_, 0.28)
                .m_22268_(Attributes.f_22277_, 12.0);
    }

    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(1, new PanicGoal(this, 1.6));
        this.f_21345_.m_25352_(2, new BreedGoal(this, 1.0));
        // The ingredient lists the same four items that m_6898_ accepts, so the two sets have to
        // be edited together to stay matched.
        this.f_21345_.m_25352_(3, new TemptGoal(this, 1.1,
                Ingredient.m_43929_(Items.f_42404_, Items.f_42578_, Items.f_42733_, Items.f_42577_), false));
        this.f_21345_.m_25352_(4, new FollowParentGoal(this, 1.1));
        this.f_21345_.m_25352_(5, new WaterAvoidingRandomStrollGoal(this, 1.0));
        this.f_21345_.m_25352_(6, new LookAtPlayerGoal(this, Player.class, 6.0F));
        this.f_21345_.m_25352_(7, new RandomLookAroundGoal(this));
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // Registers the IS_FORAGING entry with false as its default, which isForaging and
        // setForaging rely on existing.
        this.f_19804_.m_135372_(IS_FORAGING, false);
    }

    @Override
    public void m_7380_(CompoundTag compound) {
        // Only delegates to super, so none of this class's state goes into the tag; a reloaded
        // bird starts with foraging false and both counters at 0.
        super.m_7380_(compound);
    }

    @Override
    public void m_7378_(CompoundTag compound) {
        super.m_7378_(compound);
    }

    public boolean isForaging() {
        return this.f_19804_.m_135370_(IS_FORAGING);
    }

    public void setForaging(boolean foraging) {
        this.f_19804_.m_135381_(IS_FORAGING, foraging);
    }

    @Override
    public void m_8107_() {
        super.m_8107_();
        // All state changes happen in this branch, and the animation code sees them only through
        // IS_FORAGING.
        if (!this.m_9236_().f_46443_) {
            // The isForaging guard stops a running spell from being restarted or lengthened.
            if (!this.isForaging() && this.f_19796_.m_188503_(300) == 0) {
                BlockPos below = this.m_20183_().m_7495_();
                BlockState stateBelow = this.m_9236_().m_8055_(below);
                // If the block below is f_49990_ or f_50196_, or m_20069_() is true, the first
                // roll is enough; on other ground a second m_188503_(3) roll must also come up 0.
                if (stateBelow.m_60713_(Blocks.f_49990_) || stateBelow.m_60713_(Blocks.f_50196_) || this.m_20069_() || this.f_19796_.m_188503_(3) == 0) {
                    this.setForaging(true);
                    // For example, if m_188503_(50) returns 12, the spell lasts 42 calls.
                    this.foragingTicks = 30 + this.f_19796_.m_188503_(50);
                }
            }
            // This runs in the same call that set the flag, so the counter drops at once: 42
            // becomes 41 here, and the flag clears on the call that brings it to 0.
            if (this.isForaging()) {
                this.foragingTicks--;
                if (this.foragingTicks <= 0) this.setForaging(false);
            }
            // Occasional call, limited by a cooldown
            if (this.callCooldown > 0) {
                // After a play sets 200, the next 200 calls each take this branch, and the random
                // roll resumes on the 201st.
                this.callCooldown--;
            } else if (this.f_19796_.m_188503_(600) == 0) {
                // Volume is 0.8, and pitch is 1.0 plus a fifth of m_188501_(); a value of 0.5
                // gives a pitch of 1.1.
                this.m_5496_(this.m_7515_(), 0.8f, 1.0f + this.f_19796_.m_188501_() * 0.2f);
                this.callCooldown = 200;
            }
        }
    }

    @Override
    public boolean m_6898_(ItemStack stack) {
        // These are the same four items that the TemptGoal ingredient lists.
        return stack.m_150930_(Items.f_42404_) || stack.m_150930_(Items.f_42733_) ||
               stack.m_150930_(Items.f_42578_) || stack.m_150930_(Items.f_42577_);
    }

    @Nullable
    @Override
    public AgeableMob m_142606_(ServerLevel level, AgeableMob otherParent) {
        // otherParent is ignored, so the offspring is a plain new instance built by m_20615_.
        return ModEntities.WATTLED_JACANA.get().m_20615_(level);
    }

    public static boolean checkJacanaSpawnRules(EntityType<WattledJacanaEntity> type,
            LevelAccessor level, MobSpawnType spawnType, BlockPos pos, RandomSource random) {
        BlockState state = level.m_8055_(pos.m_7495_());
        // The block tested is the one under pos, not pos itself, and m_45524_ must be strictly
        // above 8, so a value of 9 passes and 8 fails.
        return (state.m_280296_() || state.m_60713_(Blocks.f_50196_)) && level.m_45524_(pos, 0) > 8;
    }

    @Override
    protected SoundEvent m_7515_() { return SoundEvents.f_12188_; }

    @Override
    protected SoundEvent m_7975_(DamageSource damageSource) { return SoundEvents.f_12192_; }

    @Override
    protected SoundEvent m_5592_() { return SoundEvents.f_12189_; }

    @Override
    protected void m_7355_(BlockPos pos, BlockState state) {
        // Plays one fixed sound for every step, whatever pos and state are.
        this.m_5496_(SoundEvents.f_11754_, 0.12f, 1.3f);
    }

    @Override
    protected float m_6431_(Pose pose, EntityDimensions dimensions) {
        // The result scales with the dimensions; if f_20378_ is 0.8 the result is 0.68.
        return dimensions.f_20378_ * 0.85f;
    }

    @Override
    protected float m_6108_() { return 0.85f; }

    // Halves fall damage
    @Override
    public boolean m_142535_(float fallDistance, float multiplier, DamageSource source) {
        // A multiplier of 1.0 reaches super as 0.5, and the fall distance is passed through
        // unchanged.
        return super.m_142535_(fallDistance, multiplier * 0.5f, source);
    }

    /**
     * Foraging is checked before movement, so a bird that moves while foraging still plays the
     * forage loop; every branch returns CONTINUE, so the controller never stops.
     */
    private PlayState predicate(AnimationState<WattledJacanaEntity> state) {
        if (this.isForaging()) {
            state.getController().setAnimation(
                    RawAnimation.begin().then("animation.wattled_jacana.forage", Animation.LoopType.LOOP));
            return PlayState.CONTINUE;
        }
        if (state.isMoving()) {
            state.getController().setAnimation(
                    RawAnimation.begin().then("animation.wattled_jacana.walk", Animation.LoopType.LOOP));
            return PlayState.CONTINUE;
        }
        state.getController().setAnimation(
                RawAnimation.begin().then("animation.wattled_jacana.idle", Animation.LoopType.LOOP));
        return PlayState.CONTINUE;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // Registers one controller named "controller" with a 5-tick transition between animations,
        // driven by predicate.
        controllers.add(new AnimationController<>(this, "controller", 5, this::predicate));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() { return this.cache; }
}
