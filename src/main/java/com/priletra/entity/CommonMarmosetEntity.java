/*
 * Defines a breedable animal whose server-side tick randomly starts two timed behaviours, grooming
 * and calling, and whose GeckoLib predicate turns them into animations. Each behaviour keeps a
 * private flag and a countdown, and only the branch guarded by m_9236_().f_46443_ being false
 * changes them. That branch ends by copying both flags, plus f_19862_ for climbing, into f_19804_.
 * The public isGrooming, isCalling and isClimbing read only those synced entries, and the
 * predicate reads them to pick one clip.
 */
package com.priletra.entity;

import com.priletra.init.ModEntities;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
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

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public class CommonMarmosetEntity extends Animal implements GeoEntity {
    
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    /**
     * Boolean entries registered for this class; m_8097_ must give each a default before any read
     * or write, and it sets all three to false.
     */
    private static final EntityDataAccessor<Boolean> IS_GROOMING = SynchedEntityData.m_135353_(CommonMarmosetEntity.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> IS_CALLING = SynchedEntityData.m_135353_(CommonMarmosetEntity.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> IS_CLIMBING = SynchedEntityData.m_135353_(CommonMarmosetEntity.class, EntityDataSerializers.f_135035_);
    
    /**
     * Server-side countdowns, consulted only while the matching flag is true and overwritten with
     * a fresh value each time the behaviour starts.
     */
    private int groomingTimer = 0;
    private int callingTimer = 0;
    /**
     * Private copies of the behaviour state: these fields, not the synced entries, decide whether
     * a countdown runs, while the same-named methods read the synced copies instead.
     */
    private boolean isGrooming = false;
    private boolean isCalling = false;
    
    /**
     * CALL is built with thenPlay, so it plays through once instead of looping like the other four
     * clips.
     */
    private static final RawAnimation IDLE = RawAnimation.begin().thenLoop("animation.common_marmoset.idle");
    private static final RawAnimation WALK = RawAnimation.begin().thenLoop("animation.common_marmoset.walk");
    private static final RawAnimation CLIMB = RawAnimation.begin().thenLoop("animation.common_marmoset.climb");
    private static final RawAnimation GROOM = RawAnimation.begin().thenLoop("animation.common_marmoset.groom");
    private static final RawAnimation CALL = RawAnimation.begin().thenPlay("animation.common_marmoset.call");

    public CommonMarmosetEntity(EntityType<? extends Animal> entityType, Level level) {
        super(entityType, level);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(IS_GROOMING, false);
        this.f_19804_.m_135372_(IS_CALLING, false);
        this.f_19804_.m_135372_(IS_CLIMBING, false);
    }

    /**
     * Starts from Mob.m_21552_() and overrides three attributes with 8.0, 0.28 and 16.0;
     * WombatEntity follows the same pattern with its own values.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Mob.m_21552_()
                .m_22268_(Attributes.f_22276_, 8.0)
                .m_22268_(Attributes.f_22279_, 0.28)
                .m_22268_(Attributes.f_22277_, 16.0);
    }

    @Override
    protected void m_8099_() {
        // Each goal gets a distinct number from 0 to 7; PanicGoal runs at 1.5 times speed,
        // TemptGoal at 1.2 and FollowParentGoal at 1.1.
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(1, new PanicGoal(this, 1.5));
        this.f_21345_.m_25352_(2, new BreedGoal(this, 1.0));
        // The tempting ingredient lists the same three items that m_6898_ accepts, and changing
        // one list leaves the other untouched.
        this.f_21345_.m_25352_(3, new TemptGoal(this, 1.2, Ingredient.m_43929_(Items.f_42410_, Items.f_42575_, Items.f_42780_), false));
        this.f_21345_.m_25352_(4, new FollowParentGoal(this, 1.1));
        this.f_21345_.m_25352_(5, new WaterAvoidingRandomStrollGoal(this, 1.0));
        this.f_21345_.m_25352_(6, new LookAtPlayerGoal(this, Player.class, 6.0F));
        this.f_21345_.m_25352_(7, new RandomLookAroundGoal(this));
    }

    @Override
    public void m_8107_() {
        super.m_8107_();
        
        // Behaviour state changes only where m_9236_().f_46443_ is false; anywhere else, the
        // getters see only the synced values written at the end of this block.
        if (!this.m_9236_().f_46443_) {
            // Grooming behavior
            if (this.isGrooming) {
                // Example: a groomingTimer of 60 loses one per call and reaches 0 on the 60th
                // later call, which ends grooming. No new grooming can start on that same call,
                // because the start check sits in the skipped else branch.
                groomingTimer--;
                if (groomingTimer <= 0) {
                    this.isGrooming = false;
                }
            } else if (this.f_19796_.m_188503_(800) == 0 && this.m_20096_()) {
                this.isGrooming = true;
                groomingTimer = 60 + this.f_19796_.m_188503_(60);
            }
            
            // Calling behavior (vocalizations)
            if (this.isCalling) {
                callingTimer--;
                if (callingTimer <= 0) {
                    this.isCalling = false;
                }
            } else if (this.f_19796_.m_188503_(400) == 0) {
                this.isCalling = true;
                callingTimer = 20 + this.f_19796_.m_188503_(20);
                this.m_5496_(SoundEvents.f_12188_, 0.6F, 1.5F + this.f_19796_.m_188501_() * 0.3F);
            }

            // Clients read these states from synced data.
            this.f_19804_.m_135381_(IS_GROOMING, this.isGrooming);
            this.f_19804_.m_135381_(IS_CALLING, this.isCalling);
            // Climbing has no timer: f_19862_ is copied on every call, and isClimbing()
            // additionally requires m_20096_() to be false.
            this.f_19804_.m_135381_(IS_CLIMBING, this.f_19862_);
        }
    }

    public boolean isGrooming() {
        return this.f_19804_.m_135370_(IS_GROOMING);
    }

    public boolean isCalling() {
        return this.f_19804_.m_135370_(IS_CALLING);
    }

    /**
     * Both conditions are needed. When the synced flag is true but m_20096_() is also true, this
     * returns false and the predicate falls through to WALK or IDLE.
     */
    public boolean isClimbing() {
        return this.f_19804_.m_135370_(IS_CLIMBING) && !this.m_20096_();
    }

    @Override
    public boolean m_6898_(ItemStack stack) {
        return stack.m_150930_(Items.f_42410_) || stack.m_150930_(Items.f_42575_) || stack.m_150930_(Items.f_42780_);
    }

    /**
     * otherParent is not consulted: the offspring type always comes from
     * ModEntities.COMMON_MARMOSET, and the result may be null as annotated.
     */
    @Nullable
    @Override
    public AgeableMob m_142606_(ServerLevel level, AgeableMob otherParent) {
        return ModEntities.COMMON_MARMOSET.get().m_20615_(level);
    }

    /**
     * Adds no rule of its own and defers entirely to Animal.m_218104_.
     */
    public static boolean checkMarmosetSpawnRules(EntityType<CommonMarmosetEntity> entityType, 
                                                   LevelAccessor level, 
                                                   MobSpawnType spawnType, 
                                                   BlockPos pos, 
                                                   RandomSource random) {
        return Animal.m_218104_(entityType, level, spawnType, pos, random);
    }

    /**
     * Registers one controller named "controller" with a 5-tick transition, which asks predicate
     * for the clip to play.
     */
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        controllers.add(new AnimationController<>(this, "controller", 5, this::predicate));
    }

    /**
     * Checks in a fixed order: calling, grooming, climbing, walking via GeckoLib's
     * state.isMoving(), then IDLE. A marmoset that is calling and grooming at once therefore shows
     * CALL. Every branch returns CONTINUE, so the controller never stops.
     */
    private PlayState predicate(AnimationState<CommonMarmosetEntity> state) {
        CommonMarmosetEntity entity = state.getAnimatable();
        
        if (entity.isCalling()) {
            state.setAnimation(CALL);
            return PlayState.CONTINUE;
        } else if (entity.isGrooming()) {
            state.setAnimation(GROOM);
            return PlayState.CONTINUE;
        } else if (entity.isClimbing()) {
            state.setAnimation(CLIMB);
            return PlayState.CONTINUE;
        } else if (state.isMoving()) {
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
