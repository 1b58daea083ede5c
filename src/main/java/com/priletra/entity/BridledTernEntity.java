/*
 * Defines a breedable bird animated through GeckoLib, whose flying and diving flags live in synced
 * entity data under IS_FLYING and IS_DIVING. The m_8119_ override recomputes IS_FLYING on every
 * call from two inherited checks. Only inside its branch guarded by f_46443_ does it run the dive
 * countdown and the random dive roll, and that roll requires IS_FLYING to already be true.
 * predicate reads the same two flags through isDiving and m_29443_ to pick one of five animations.
 * Goals, attributes, food items, sounds and spawn checks are fixed values or single delegations.
 */
package com.priletra.entity;

import com.priletra.init.ModEntities;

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
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.MobType;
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
import net.minecraft.world.level.pathfinder.BlockPathTypes;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public class BridledTernEntity extends Animal implements GeoEntity, FlyingAnimal {
    
    /**
     * One cache per entity, built from this instance and handed back through
     * getAnimatableInstanceCache; the single controller added in registerControllers belongs to
     * it.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    
    // Entity data
    private static final EntityDataAccessor<Boolean> IS_DIVING = 
        SynchedEntityData.m_135353_(BridledTernEntity.class, EntityDataSerializers.f_135035_);
    /**
     * Written on every m_8119_ call, unlike IS_DIVING, which only the guarded branch changes; both
     * get a false default in m_8097_.
     */
    private static final EntityDataAccessor<Boolean> IS_FLYING = 
        SynchedEntityData.m_135353_(BridledTernEntity.class, EntityDataSerializers.f_135035_);
    
    // Animations
    private static final RawAnimation IDLE_ANIM = RawAnimation.begin().thenLoop("animation.tern.idle");
    private static final RawAnimation WALK_ANIM = RawAnimation.begin().thenLoop("animation.tern.walk");
    private static final RawAnimation FLY_ANIM = RawAnimation.begin().thenLoop("animation.tern.fly");
    private static final RawAnimation GLIDE_ANIM = RawAnimation.begin().thenLoop("animation.tern.glide");
    /**
     * Built with thenPlay rather than thenLoop, so unlike the four animations above it is not set
     * to repeat.
     */
    private static final RawAnimation DIVE_ANIM = RawAnimation.begin().thenPlay("animation.tern.dive");
    
    private Vec3 moveTargetPoint = Vec3.f_82478_;
    /**
     * Counts m_8119_ calls left in a dive; only the guarded branch reads or changes it, and each
     * dive start sets it to 20.
     */
    private int diveTimer = 0;
    
    public BridledTernEntity(EntityType<? extends Animal> entityType, Level level) {
        super(entityType, level);
        // WATER is given 0.0 and DANGER_FIRE -1.0 through m_21441_, once per instance at
        // construction.
        this.m_21441_(BlockPathTypes.WATER, 0.0F);
        this.m_21441_(BlockPathTypes.DANGER_FIRE, -1.0F);
    }
    
    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(1, new PanicGoal(this, 1.5D));
        this.f_21345_.m_25352_(2, new BreedGoal(this, 1.0D));
        // These three items must match the ones m_6898_ accepts, or tempting and feeding will
        // disagree.
        this.f_21345_.m_25352_(3, new TemptGoal(this, 1.0D, 
            Ingredient.m_43929_(Items.f_42526_, Items.f_42527_, Items.f_42528_), false));
        this.f_21345_.m_25352_(4, new FollowParentGoal(this, 1.1D));
        this.f_21345_.m_25352_(5, new WaterAvoidingRandomStrollGoal(this, 1.0D));
        this.f_21345_.m_25352_(6, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.f_21345_.m_25352_(7, new RandomLookAroundGoal(this));
    }
    
    /**
     * Starts from the inherited Mob builder and sets three attributes to 6.0, 0.25 and 0.4.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Mob.m_21552_()
                .m_22268_(Attributes.f_22276_, 6.0D)
                .m_22268_(Attributes.f_22279_, 0.25D)
                .m_22268_(Attributes.f_22280_, 0.4D);
    }
    
    @Override
    protected void m_8097_() {
        super.m_8097_();
        // Both accessors need a default here before isDiving, m_29443_ or either setter touches
        // them.
        this.f_19804_.m_135372_(IS_DIVING, false);
        this.f_19804_.m_135372_(IS_FLYING, false);
    }
    
    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
    }
    
    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
    }
    
    /**
     * Reads the synced value, so it reports whatever the guarded branch of m_8119_ last wrote.
     */
    public boolean isDiving() {
        return this.f_19804_.m_135370_(IS_DIVING);
    }
    
    public void setDiving(boolean diving) {
        this.f_19804_.m_135381_(IS_DIVING, diving);
    }
    
    /**
     * Reports IS_FLYING as last set by m_8119_; predicate and the dive roll both depend on it.
     */
    public boolean m_29443_() {
        return this.f_19804_.m_135370_(IS_FLYING);
    }
    
    public void setFlying(boolean flying) {
        this.f_19804_.m_135381_(IS_FLYING, flying);
    }
    
    @Override
    public void m_8119_() {
        super.m_8119_();
        
        // Flying behavior
        if (!this.m_20096_() && !this.m_20069_()) {
            setFlying(true);
        } else {
            setFlying(false);
        }
        
        // Diving behavior
        if (!this.m_9236_().f_46443_) {
            // A dive ends when the timer reaches 0 or as soon as m_20069_ is true; starting from
            // 20, the longest dive lasts 20 later calls.
            if (isDiving()) {
                diveTimer--;
                if (diveTimer <= 0 || this.m_20069_()) {
                    setDiving(false);
                }
            }
            
            // Random dive chance when above a fluid source
            if (this.m_29443_() && this.f_19796_.m_188503_(400) == 0) {
                // Only the one position given by m_6625_(3) from the entity's block position is
                // tested, not the blocks in between.
                BlockPos below = this.m_20183_().m_6625_(3);
                if (this.m_9236_().m_8055_(below).m_60819_().m_76170_()) {
                    setDiving(true);
                    // Set after the countdown above, so the first decrement happens on the next
                    // call.
                    diveTimer = 20;
                }
            }
        }
    }
    
    @Override
    public boolean m_142535_(float fallDistance, float multiplier, DamageSource source) {
        // Returns false for every input, ignoring distance, multiplier and source.
        return false;
    }
    
    // Water movement slowdown factor
    @Override
    protected float m_6108_() {
        return 0.9F;
    }
    
    @Override
    public MobType m_6336_() {
        return MobType.f_21640_;
    }
    
    @Override
    protected @Nullable SoundEvent m_7515_() {
        return SoundEvents.f_12188_;
    }
    
    @Override
    protected @Nullable SoundEvent m_7975_(DamageSource source) {
        return SoundEvents.f_12192_;
    }
    
    @Override
    protected @Nullable SoundEvent m_5592_() {
        return SoundEvents.f_12189_;
    }
    
    @Override
    protected void m_7355_(BlockPos pos, BlockState state) {
        // Plays SoundEvents.f_12226_ at volume 0.1 and pitch 1.2 for every position and block
        // state passed in.
        this.m_5496_(SoundEvents.f_12226_, 0.1F, 1.2F);
    }
    
    @Override
    public boolean m_6898_(ItemStack stack) {
        // Same three items as the TemptGoal ingredient in m_8099_; any other stack gives false.
        return stack.m_150930_(Items.f_42526_) || stack.m_150930_(Items.f_42527_) || stack.m_150930_(Items.f_42528_);
    }
    
    @Override
    public @Nullable AgeableMob m_142606_(ServerLevel level, AgeableMob otherParent) {
        // Returns what the BRIDLED_TERN type yields from m_20615_ for the given level; otherParent
        // is not used.
        return ModEntities.BRIDLED_TERN.get().m_20615_(level);
    }
    
    public static boolean checkTernSpawnRules(EntityType<BridledTernEntity> entityType, LevelAccessor level,
                                              MobSpawnType spawnType, BlockPos pos, RandomSource random) {
        // entityType, spawnType and random are ignored; passes only if the state at pos.m_7495_()
        // satisfies m_280296_ and m_45524_(pos, 0) exceeds 8, so 8 fails and 9 passes.
        return level.m_8055_(pos.m_7495_()).m_280296_()
                && level.m_45524_(pos, 0) > 8;
    }
    
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // A single controller named controller, with transition value 5, driven by predicate.
        controllers.add(new AnimationController<>(this, "controller", 5, this::predicate));
    }
    
    /**
     * Checks in fixed order: dive, flight, movement, idle. Every branch returns CONTINUE. A diving
     * bird normally also has IS_FLYING set, so checking the dive first is what lets DIVE_ANIM show
     * instead of a flight animation.
     */
    private PlayState predicate(AnimationState<BridledTernEntity> state) {
        if (isDiving()) {
            state.getController().setAnimation(DIVE_ANIM);
            return PlayState.CONTINUE;
        }
        
        if (m_29443_()) {
            // Values below 0.1 select gliding: 0.05 picks GLIDE_ANIM, while 0.1 and 0.2 both pick
            // FLY_ANIM.
            double speed = this.m_20184_().m_165924_();
            if (speed < 0.1) {
                state.getController().setAnimation(GLIDE_ANIM);
            } else {
                state.getController().setAnimation(FLY_ANIM);
            }
            return PlayState.CONTINUE;
        }
        
        if (state.isMoving()) {
            state.getController().setAnimation(WALK_ANIM);
            return PlayState.CONTINUE;
        }
        
        state.getController().setAnimation(IDLE_ANIM);
        return PlayState.CONTINUE;
    }
    
    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }
}
