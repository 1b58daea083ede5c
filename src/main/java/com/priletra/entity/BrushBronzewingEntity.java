/*
 * Defines a GeckoLib-animated breedable animal whose server-side update randomly sets one of two
 * synced flags, foraging and cooing, and holds it for a countdown of ticks. m_8107_ starts an act
 * only while neither flag is set, then counts the active one down and clears its flag at zero. The
 * flags live in SynchedEntityData, so the animation predicate reads the same values and picks the
 * coo, forage, walk or idle loop in that order of precedence. The remaining overrides set goals,
 * attributes, food items, offspring, sounds and eye height.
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

public class BrushBronzewingEntity extends Animal implements GeoEntity {
    /**
     * Synced boolean flags registered for this class; both start false in m_8097_ and are changed
     * only through the private setters, which only the server branch of m_8107_ calls.
     */
    private static final EntityDataAccessor<Boolean> FORAGING = SynchedEntityData.m_135353_(BrushBronzewingEntity.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> COOING = SynchedEntityData.m_135353_(BrushBronzewingEntity.class, EntityDataSerializers.f_135035_);
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    /**
     * Server-side countdowns for the two acts; they are plain fields, not synced, so only the
     * flags reach clients, and each matters only while its flag is set.
     */
    private int foragingTicks = 0;
    private int cooingTicks = 0;

    public BrushBronzewingEntity(EntityType<? extends BrushBronzewingEntity> entityType, Level level) {
        super(entityType, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Animal.m_21552_()
                .m_22268_(Attributes.f_22276_, 6.0D)
                .m_22268_(Attributes.f_22279_, 0.2D)
                .m_22268_(Attributes.f_22277_, 12.0D);
    }

    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(1, new PanicGoal(this, 1.5D));
        this.f_21345_.m_25352_(2, new BreedGoal(this, 1.0D));
        // TemptGoal lures with f_42404_ at speed factor 1.1, and that item is also the first one
        // m_6898_ accepts.
        this.f_21345_.m_25352_(3, new TemptGoal(this, 1.1D, Ingredient.m_43929_(Items.f_42404_), false));
        this.f_21345_.m_25352_(4, new FollowParentGoal(this, 1.1D));
        this.f_21345_.m_25352_(5, new WaterAvoidingRandomStrollGoal(this, 1.0D));
        this.f_21345_.m_25352_(6, new LookAtPlayerGoal(this, Player.class, 6.0F));
        this.f_21345_.m_25352_(7, new RandomLookAroundGoal(this));
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // Both entries must be defined here with a default before any getter or setter touches
        // them; each begins false.
        this.f_19804_.m_135372_(FORAGING, false);
        this.f_19804_.m_135372_(COOING, false);
    }

    @Override
    public void m_8107_() {
        super.m_8107_();

        // Only the server rolls and counts; clients just see the synced flags change.
        if (!this.m_9236_().f_46443_) {
            // Occasional foraging behavior
            if (!isForaging() && !isCooing() && this.f_19796_.m_188503_(200) == 0) {
                setForaging(true);
                // Example: if m_188503_(50) returns 20, the count starts at 50, and the countdown
                // below decrements it once per call, beginning in this same call because the flag
                // is already set.
                foragingTicks = 30 + this.f_19796_.m_188503_(50);
            }

            if (isForaging()) {
                foragingTicks--;
                if (foragingTicks <= 0) {
                    setForaging(false);
                }
            }

            // Occasional cooing behavior
            if (!isForaging() && !isCooing() && this.f_19796_.m_188503_(600) == 0) {
                // Reached only when neither flag is set, so a foraging act that began earlier in
                // this same call rules out cooing until it ends.
                setCooing(true);
                // Rolled against m_188503_(600) rather than 200; e.g. m_188503_(30) returning 10
                // gives a count of 50.
                cooingTicks = 40 + this.f_19796_.m_188503_(30);
            }

            if (isCooing()) {
                cooingTicks--;
                if (cooingTicks <= 0) {
                    setCooing(false);
                }
            }
        }
    }

    /**
     * The getters read the synced value, so the predicate sees what the server set; the setters
     * are private, so only the update loop changes the flags.
     */
    public boolean isForaging() {
        return this.f_19804_.m_135370_(FORAGING);
    }

    private void setForaging(boolean foraging) {
        this.f_19804_.m_135381_(FORAGING, foraging);
    }

    public boolean isCooing() {
        return this.f_19804_.m_135370_(COOING);
    }

    private void setCooing(boolean cooing) {
        this.f_19804_.m_135381_(COOING, cooing);
    }

    @Override
    public boolean m_6898_(ItemStack stack) {
        return stack.m_150930_(Items.f_42404_) ||
               stack.m_150930_(Items.f_42733_) ||
               stack.m_150930_(Items.f_42578_) ||
               stack.m_150930_(Items.f_42577_);
    }

    @Nullable
    @Override
    public AgeableMob m_142606_(ServerLevel level, AgeableMob otherParent) {
        return ModEntities.BRUSH_BRONZEWING.get().m_20615_(level);
    }

    public static boolean checkBronzewingSpawnRules(EntityType<BrushBronzewingEntity> entityType, LevelAccessor level,
                                                     MobSpawnType spawnType, BlockPos pos, RandomSource random) {
        // Delegates unchanged to Animal.m_218104_, so this species adds no spawn conditions of its
        // own.
        return Animal.m_218104_(entityType, level, spawnType, pos, random);
    }

    @Override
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
        // pos and state are ignored; every step plays f_12226_ with 0.08F and 0.9F whatever the
        // block.
        this.m_5496_(SoundEvents.f_12226_, 0.08F, 0.9F);
    }

    @Override
    protected float m_6431_(Pose pose, EntityDimensions dimensions) {
        // Scales f_20378_ of the given dimensions by 0.76 for any pose; for example 0.5 gives
        // 0.38.
        return dimensions.f_20378_ * 0.76F;
    }

    private PlayState predicate(AnimationState<BrushBronzewingEntity> animationState) {
        // Priority: cooing > foraging > walking > idle
        if (this.isCooing()) {
            animationState.getController().setAnimation(RawAnimation.begin()
                    .then("animation.bronzewing.coo", Animation.LoopType.LOOP));
            return PlayState.CONTINUE;
        }

        if (this.isForaging()) {
            animationState.getController().setAnimation(RawAnimation.begin()
                    .then("animation.bronzewing.forage", Animation.LoopType.LOOP));
            return PlayState.CONTINUE;
        }

        if (animationState.isMoving()) {
            animationState.getController().setAnimation(RawAnimation.begin()
                    .then("animation.bronzewing.walk", Animation.LoopType.LOOP));
            return PlayState.CONTINUE;
        }

        animationState.getController().setAnimation(RawAnimation.begin()
                .then("animation.bronzewing.idle", Animation.LoopType.LOOP));
        return PlayState.CONTINUE;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // One controller named controller, with a 5-tick transition between animations, whose
        // handler is predicate.
        controllers.add(new AnimationController<>(this, "controller", 5, this::predicate));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        // Returns the one cache made when the entity was constructed; GeckoLib keeps this
        // instance's animation state in it.
        return cache;
    }
}
