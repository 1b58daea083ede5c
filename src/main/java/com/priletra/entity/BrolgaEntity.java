/*
 * Keeps dance and forage countdowns as plain fields that only m_8107_ changes. Each time its
 * guarded branch runs, it copies the two flags and the dance countdown into synced data. Two
 * GeckoLib controllers read only the synced side. One picks dance, forage, walk or idle in that
 * priority, and the other adds a flap that toggles on the synced dance countdown. The tempt goal
 * uses one item, and m_6898_ accepts that item plus three more.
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

/**
 * Crane that dances and forages at random. Both states change only inside the guarded branch of
 * m_8107_, which sends them to clients as synced data for the two animation predicates.
 */
public class BrolgaEntity extends Animal implements GeoEntity {
    
    /**
     * One cache per entity, returned by getAnimatableInstanceCache; both controllers from
     * registerControllers belong to it.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    private static final EntityDataAccessor<Boolean> IS_DANCING = SynchedEntityData.m_135353_(BrolgaEntity.class, EntityDataSerializers.f_135035_);
    /**
     * Mirrors dancingTicks so flapPredicate can time flaps from synced data; it is written on
     * every guarded call, not only during a dance.
     */
    private static final EntityDataAccessor<Integer> DANCING_TICKS = SynchedEntityData.m_135353_(BrolgaEntity.class, EntityDataSerializers.f_135028_);
    private static final EntityDataAccessor<Boolean> IS_FORAGING = SynchedEntityData.m_135353_(BrolgaEntity.class, EntityDataSerializers.f_135035_);
    
    // Dance mechanic
    private int dancingTicks = 0;
    /**
     * Server-side state that shares its name with isDancing(), which reads synced IS_DANCING
     * instead; the two agree only after the guarded branch writes the field out. The same holds
     * for isForaging below.
     */
    private boolean isDancing = false;
    
    // Foraging mechanic
    private int foragingTicks = 0;
    private boolean isForaging = false;
    
    public BrolgaEntity(EntityType<? extends BrolgaEntity> type, Level level) {
        super(type, level);
    }
    
    @Override
    protected void m_8097_() {
        super.m_8097_();
        // All three accessors need a default here before m_8107_ writes them or the getters read
        // them.
        this.f_19804_.m_135372_(IS_DANCING, false);
        this.f_19804_.m_135372_(DANCING_TICKS, 0);
        this.f_19804_.m_135372_(IS_FORAGING, false);
    }
    
    public static AttributeSupplier.Builder createAttributes() {
        // Uses the builder reached through Animal and sets three attributes to 12.0, 16.0 and
        // 0.25.
        return Animal.m_21552_()
            .m_22268_(Attributes.f_22276_, 12.0D)
            .m_22268_(Attributes.f_22279_, 0.25D)
            .m_22268_(Attributes.f_22277_, 16.0D);
    }
    
    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(1, new PanicGoal(this, 1.4D));
        this.f_21345_.m_25352_(2, new BreedGoal(this, 1.0D));
        // Tempts only with Items.f_42404_, one of the four items m_6898_ accepts.
        this.f_21345_.m_25352_(3, new TemptGoal(this, 1.1D, Ingredient.m_43929_(Items.f_42404_), false));
        this.f_21345_.m_25352_(4, new FollowParentGoal(this, 1.1D));
        this.f_21345_.m_25352_(5, new WaterAvoidingRandomStrollGoal(this, 1.0D));
        this.f_21345_.m_25352_(6, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.f_21345_.m_25352_(7, new RandomLookAroundGoal(this));
    }
    
    @Override
    public void m_8107_() {
        super.m_8107_();
        
        if (!this.m_9236_().f_46443_) {
            // Dance behavior
            if (!isDancing && !isForaging && this.f_19796_.m_188503_(2000) == 0) {
                isDancing = true;
                // Duration is 60 plus a draw with bound 80, so a draw of 20 gives 80. The
                // countdown below runs in this same call, so that dance spans 80 calls counting
                // this one.
                dancingTicks = 60 + this.f_19796_.m_188503_(80);
            }
            
            if (isDancing) {
                dancingTicks--;
                // Because the foraging roll comes after this, a forage can start in the very call
                // a dance ends.
                if (dancingTicks <= 0) {
                    isDancing = false;
                }
            }
            
            // Foraging behavior
            if (!isDancing && !isForaging && this.f_19796_.m_188503_(400) == 0) {
                isForaging = true;
                // Duration is 40 plus a draw with bound 60; a draw of 10 gives 50 calls counting
                // this one, because the countdown below also runs at once.
                foragingTicks = 40 + this.f_19796_.m_188503_(60);
            }
            
            if (isForaging) {
                foragingTicks--;
                if (foragingTicks <= 0) {
                    isForaging = false;
                }
            }
            
            // Clients read both states from synced data.
            this.f_19804_.m_135381_(IS_DANCING, isDancing);
            // Still sent after a dance ends, when it is left at 0; flapPredicate reads it only
            // while IS_DANCING is true.
            this.f_19804_.m_135381_(DANCING_TICKS, dancingTicks);
            this.f_19804_.m_135381_(IS_FORAGING, isForaging);
        }
    }
    
    /**
     * Reads the synced value, not the field of the same name.
     */
    public boolean isDancing() {
        return this.f_19804_.m_135370_(IS_DANCING);
    }
    
    public boolean isForaging() {
        return this.f_19804_.m_135370_(IS_FORAGING);
    }
    
    @Override
    public boolean m_6898_(ItemStack stack) {
        // Accepts four items, of which only f_42404_ also tempts in m_8099_.
        return stack.m_150930_(Items.f_42404_) || stack.m_150930_(Items.f_42733_) 
            || stack.m_150930_(Items.f_42578_) || stack.m_150930_(Items.f_42577_);
    }
    
    @Nullable
    @Override
    public AgeableMob m_142606_(ServerLevel level, AgeableMob otherParent) {
        // Returns what the BROLGA type yields from m_20615_ for the given level; otherParent is
        // not used.
        return ModEntities.BROLGA.get().m_20615_(level);
    }
    
    public static boolean checkBrolgaSpawnRules(EntityType<BrolgaEntity> type, LevelAccessor level, 
                                                 MobSpawnType spawnType, BlockPos pos, RandomSource random) {
        // Passes the same arguments to Animal.m_218104_ and adds no rule of its own.
        return Animal.m_218104_(type, level, spawnType, pos, random);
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
        // Fixed volume 0.15 and pitch 1.0 for every position and block state.
        this.m_5496_(SoundEvents.f_11754_, 0.15F, 1.0F);
    }
    
    @Override
    protected float m_6431_(Pose pose, EntityDimensions dimensions) {
        // 90% of the f_20378_ value of the given dimensions for any pose; 2.0 gives 1.8.
        return dimensions.f_20378_ * 0.9F;
    }
    
    /**
     * Priority runs dance, forage, walk, idle, and every branch returns CONTINUE. Each call builds
     * a new RawAnimation rather than using a constant.
     */
    private PlayState predicate(AnimationState<BrolgaEntity> state) {
        if (isDancing()) {
            state.getController().setAnimation(RawAnimation.begin().then("animation.brolga.dance", Animation.LoopType.LOOP));
            return PlayState.CONTINUE;
        }
        
        if (isForaging()) {
            state.getController().setAnimation(RawAnimation.begin().then("animation.brolga.forage", Animation.LoopType.LOOP));
            return PlayState.CONTINUE;
        }
        
        if (state.isMoving()) {
            state.getController().setAnimation(RawAnimation.begin().then("animation.brolga.walk", Animation.LoopType.LOOP));
            return PlayState.CONTINUE;
        }
        
        state.getController().setAnimation(RawAnimation.begin().then("animation.brolga.idle", Animation.LoopType.LOOP));
        return PlayState.CONTINUE;
    }
    
    private PlayState flapPredicate(AnimationState<BrolgaEntity> state) {
        // As the synced countdown falls, ticks % 30 below 15 splits it into alternating 15-call
        // halves: 100 gives 10 and flaps, 89 gives 29 and does not, and 75 gives 15 and does not.
        if (isDancing() && (this.f_19804_.m_135370_(DANCING_TICKS) % 30) < 15) {
            state.getController().setAnimation(RawAnimation.begin().then("animation.brolga.flap", Animation.LoopType.LOOP));
            return PlayState.CONTINUE;
        }
        
        // Returned whenever the brolga is not dancing or the countdown is in the off half of its
        // cycle.
        return PlayState.STOP;
    }
    
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // Both controllers run side by side with transition value 5; flapController plays only
        // while flapPredicate returns CONTINUE.
        controllers.add(new AnimationController<>(this, "controller", 5, this::predicate));
        controllers.add(new AnimationController<>(this, "flapController", 5, this::flapPredicate));
    }
    
    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }
}
