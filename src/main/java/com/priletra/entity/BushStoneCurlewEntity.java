/*
 * Defines a GeckoLib-animated breedable animal with four server-driven behaviour states: freezing
 * when a player comes near, calling at night, alert stances and foraging. Each state is a local
 * boolean plus a tick countdown in m_8107_, updated in a fixed order so that earlier states gate
 * later ones, and all four are copied into SynchedEntityData at the end of each server update. The
 * getters read only the synced copies, and the animation predicate uses them to choose one held or
 * looping animation by precedence. Other overrides set goals, attributes, food items, offspring,
 * sounds and eye height, with the ambient sound and m_8100_ varying with m_46461_().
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

public class BushStoneCurlewEntity extends Animal implements GeoEntity {
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    /**
     * Synced copies of the four local flags; defined false in m_8097_ and written only at the end
     * of the server branch of m_8107_.
     */
    private static final EntityDataAccessor<Boolean> IS_FROZEN = SynchedEntityData.m_135353_(BushStoneCurlewEntity.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> IS_ALERT = SynchedEntityData.m_135353_(BushStoneCurlewEntity.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> IS_CALLING = SynchedEntityData.m_135353_(BushStoneCurlewEntity.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> IS_FORAGING = SynchedEntityData.m_135353_(BushStoneCurlewEntity.class, EntityDataSerializers.f_135035_);
    /**
     * Countdown for the current freeze; decremented only while isFrozen is set.
     */
    private int freezeTicks = 0;
    /**
     * These state flags are kept here and sent to clients as SynchedEntityData entries at the end
     * of each server m_8107_.
     */
    private boolean isFrozen = false;
    /**
     * Each counter pairs with the boolean after it and counts only while that boolean is true;
     * none of these fields reach clients, only the synced copies do.
     */
    private int alertTicks = 0;
    private boolean isAlert = false;
    private int callingTicks = 0;
    private boolean isCalling = false;
    private int foragingTicks = 0;
    private boolean isForaging = false;

    public BushStoneCurlewEntity(EntityType<? extends BushStoneCurlewEntity> entityType, Level level) {
        super(entityType, level);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // All four entries must be defined here before the getters or the update loop use them.
        this.f_19804_.m_135372_(IS_FROZEN, false);
        this.f_19804_.m_135372_(IS_ALERT, false);
        this.f_19804_.m_135372_(IS_CALLING, false);
        this.f_19804_.m_135372_(IS_FORAGING, false);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Animal.m_21552_()
                .m_22268_(Attributes.f_22276_, 8.0D)
                .m_22268_(Attributes.f_22279_, 0.23D)
                .m_22268_(Attributes.f_22277_, 16.0D);
    }

    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(1, new PanicGoal(this, 1.5D));
        this.f_21345_.m_25352_(2, new BreedGoal(this, 1.0D));
        // TemptGoal lures with f_42591_, the first of the two items m_6898_ accepts; strolling
        // uses factor 0.8, lower than the 1.1 for tempting and following.
        this.f_21345_.m_25352_(3, new TemptGoal(this, 1.1D, Ingredient.m_43929_(Items.f_42591_), false));
        this.f_21345_.m_25352_(4, new FollowParentGoal(this, 1.1D));
        this.f_21345_.m_25352_(5, new WaterAvoidingRandomStrollGoal(this, 0.8D));
        this.f_21345_.m_25352_(6, new LookAtPlayerGoal(this, Player.class, 10.0F));
        this.f_21345_.m_25352_(7, new RandomLookAroundGoal(this));
    }

    @Override
    public void m_8107_() {
        super.m_8107_();

        // Everything below runs only on the server; on clients the synced values are left as
        // received.
        if (!this.m_9236_().f_46443_) {
            // Freeze behavior (stand still when a player approaches)
            // -1 searches every player, so one who walks off past 10 is still seen and ends the
            // freeze.
            Player nearestPlayer = this.m_9236_().m_45930_(this, -1.0D);
            // A freeze starts when no freeze is running and m_20270_ to the nearest player is
            // under 6. It cancels foraging and alert but leaves isCalling set, so a call already
            // under way keeps counting down behind the freeze. Example: m_188503_(100) returning
            // 37 gives a freeze of 137.
            if (nearestPlayer != null && !isFrozen && this.m_20270_(nearestPlayer) < 6.0D) {
                isFrozen = true;
                freezeTicks = 100 + this.f_19796_.m_188503_(100);
                isForaging = false;
                isAlert = false;
            }

            if (isFrozen) {
                freezeTicks--;
                // m_21573_().m_26573_() runs on every frozen call, including the one in which the
                // freeze ends.
                this.m_21573_().m_26573_();

                // The freeze ends when the countdown reaches zero or the player is beyond 10;
                // between 6 and 10 a running freeze holds but a new one cannot start. If the
                // countdown runs out while the player is still under 6, the start check on the
                // next call begins a fresh freeze, so a nearby player keeps the bird frozen with
                // one-call gaps; with no player found, only the countdown ends it.
                if (freezeTicks <= 0 || (nearestPlayer != null && this.m_20270_(nearestPlayer) > 10.0D)) {
                    isFrozen = false;
                }
            }

            // Calling at night
            boolean isNight = !this.m_9236_().m_46461_();
            // Calling starts only at night, never during a freeze or a running call, and plays
            // f_144171_ once at its start with 1.5F and 0.6F; its count is 40 plus m_188503_(40),
            // e.g. 40 + 25 = 65.
            if (!isFrozen && !isCalling && isNight && this.f_19796_.m_188503_(800) == 0) {
                isCalling = true;
                callingTicks = 40 + this.f_19796_.m_188503_(40);
                this.m_5496_(SoundEvents.f_144171_, 1.5F, 0.6F);
            }

            if (isCalling) {
                callingTicks--;
                if (callingTicks <= 0) {
                    isCalling = false;
                }
            }

            // Alert behavior
            if (!isFrozen && !isCalling && !isAlert && this.f_19796_.m_188503_(300) == 0) {
                // Alert is not blocked by foraging, so it can begin while a forage is running;
                // both flags are then set and the predicate shows foraging, which outranks alert.
                isAlert = true;
                alertTicks = 60 + this.f_19796_.m_188503_(60);
            }

            if (isAlert) {
                alertTicks--;
                if (alertTicks <= 0) {
                    isAlert = false;
                }
            }

            // Foraging behavior
            if (!isFrozen && !isCalling && !isAlert && !isForaging && this.f_19796_.m_188503_(200) == 0) {
                // Foraging also waits for alert to end, not just freeze and calling; e.g.
                // m_188503_(60) returning 15 gives a count of 55.
                isForaging = true;
                foragingTicks = 40 + this.f_19796_.m_188503_(60);
            }

            if (isForaging) {
                foragingTicks--;
                if (foragingTicks <= 0) {
                    isForaging = false;
                }
            }

            // Clients read the four states from synced data.
            this.f_19804_.m_135381_(IS_FROZEN, isFrozen);
            // The writes come after every state is updated, so clients see the result of the whole
            // call, including a freeze that cleared foraging and alert earlier in it.
            this.f_19804_.m_135381_(IS_ALERT, isAlert);
            this.f_19804_.m_135381_(IS_CALLING, isCalling);
            this.f_19804_.m_135381_(IS_FORAGING, isForaging);
        }
    }

    /**
     * The getters return the synced copies, so within m_8107_, before the writes, they still hold
     * the values from the previous call.
     */
    public boolean isFrozen() {
        return this.f_19804_.m_135370_(IS_FROZEN);
    }

    public boolean isAlert() {
        return this.f_19804_.m_135370_(IS_ALERT);
    }

    public boolean isCalling() {
        return this.f_19804_.m_135370_(IS_CALLING);
    }

    public boolean isForaging() {
        return this.f_19804_.m_135370_(IS_FORAGING);
    }

    @Override
    public boolean m_6898_(ItemStack stack) {
        // Only f_42591_ also triggers TemptGoal; f_42592_ counts as food without luring.
        return stack.m_150930_(Items.f_42591_) ||
               stack.m_150930_(Items.f_42592_);
    }

    @Nullable
    @Override
    public AgeableMob m_142606_(ServerLevel level, AgeableMob otherParent) {
        // Ignores otherParent and creates a fresh BUSH_STONE_CURLEW in the given level from the
        // registry supplier.
        return ModEntities.BUSH_STONE_CURLEW.get().m_20615_(level);
    }

    public static boolean checkCurlewSpawnRules(EntityType<BushStoneCurlewEntity> entityType, LevelAccessor level,
                                                 MobSpawnType spawnType, BlockPos pos, RandomSource random) {
        // Delegates unchanged to Animal.m_218104_, adding no species-specific spawn conditions.
        return Animal.m_218104_(entityType, level, spawnType, pos, random);
    }

    @Override
    protected SoundEvent m_7515_() {
        // Calls at night, mostly quiet by day
        if (this.m_9236_().m_46461_()) {
            // When m_46461_() is true, the ambient sound is f_12188_ only if m_188503_(3) returns
            // 0, and null otherwise; when it is false, the sound is always f_144171_, the same
            // sound the night call plays.
            return this.f_19796_.m_188503_(3) == 0 ? SoundEvents.f_12188_ : null;
        }
        return SoundEvents.f_144171_;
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
        // pos and state are ignored; each step plays f_11754_ with 0.12F and 1.0F.
        this.m_5496_(SoundEvents.f_11754_, 0.12F, 1.0F);
    }

    @Override
    protected float m_6431_(Pose pose, EntityDimensions dimensions) {
        // 0.9 of f_20378_ for every pose; for example 0.8 gives 0.72.
        return dimensions.f_20378_ * 0.9F;
    }

    @Override
    public int m_8100_() {
        // Curlews are more vocal at night
        return this.m_9236_().m_46461_() ? 400 : 200;
    }

    private PlayState predicate(AnimationState<BushStoneCurlewEntity> animationState) {
        // Priority: frozen > calling > foraging > alert > walking > idle
        if (this.isFrozen()) {
            animationState.getController().setAnimation(RawAnimation.begin()
                    .then("animation.bush_stone_curlew.freeze", Animation.LoopType.HOLD_ON_LAST_FRAME));
            return PlayState.CONTINUE;
        }

        if (this.isCalling()) {
            animationState.getController().setAnimation(RawAnimation.begin()
                    .then("animation.bush_stone_curlew.call", Animation.LoopType.LOOP));
            return PlayState.CONTINUE;
        }

        if (this.isForaging()) {
            animationState.getController().setAnimation(RawAnimation.begin()
                    .then("animation.bush_stone_curlew.forage", Animation.LoopType.LOOP));
            return PlayState.CONTINUE;
        }

        if (this.isAlert()) {
            animationState.getController().setAnimation(RawAnimation.begin()
                    .then("animation.bush_stone_curlew.alert", Animation.LoopType.LOOP));
            return PlayState.CONTINUE;
        }

        if (animationState.isMoving()) {
            animationState.getController().setAnimation(RawAnimation.begin()
                    .then("animation.bush_stone_curlew.walk", Animation.LoopType.LOOP));
            return PlayState.CONTINUE;
        }

        animationState.getController().setAnimation(RawAnimation.begin()
                .then("animation.bush_stone_curlew.idle", Animation.LoopType.LOOP));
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
        // Returns the cache created with the entity; GeckoLib keeps this instance's animation
        // state in it.
        return cache;
    }
}
