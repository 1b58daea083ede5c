/*
 * Defines a breedable animal with GeckoLib animations that lives on land and in water. Two synced
 * boolean flags decide which looping clip plays. On every update the swim flag is copied from
 * m_20069_ on both sides. Where m_9236_().f_46443_ is false, the entity may also start a timed
 * foraging spell while in water. The animation predicate reads those flags together with m_20096_
 * and m_20069_ to pick the forage, fly, swim, walk or idle clip.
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
import net.minecraft.world.entity.ai.goal.RandomSwimmingGoal;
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

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public class AustralasianShovelerEntity extends Animal implements GeoEntity {
    /**
     * Per-instance GeckoLib animation cache, built once from this entity and returned by
     * getAnimatableInstanceCache.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    /**
     * Both flags are registered against this class so their values reach clients. Their defaults
     * are set in m_8097_, and the animation predicate reads them.
     */
    private static final EntityDataAccessor<Boolean> IS_SWIMMING = SynchedEntityData.m_135353_(AustralasianShovelerEntity.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> IS_FORAGING = SynchedEntityData.m_135353_(AustralasianShovelerEntity.class, EntityDataSerializers.f_135035_);
    /**
     * Each clip loops until the predicate picks another one. The strings must match the animation
     * names in the GeckoLib animation resource.
     */
    private static final RawAnimation IDLE_ANIM = RawAnimation.begin().thenLoop("animation.shoveler.idle");
    private static final RawAnimation WALK_ANIM = RawAnimation.begin().thenLoop("animation.shoveler.walk");
    private static final RawAnimation SWIM_ANIM = RawAnimation.begin().thenLoop("animation.shoveler.swim");
    private static final RawAnimation FORAGE_ANIM = RawAnimation.begin().thenLoop("animation.shoveler.forage");
    private static final RawAnimation FLY_ANIM = RawAnimation.begin().thenLoop("animation.shoveler.fly");
    /**
     * Counts down by one per update while foraging. The foraging flag is cleared once it reaches 0
     * or below.
     */
    private int forageTimer = 0;
    /**
     * flapSpeed is clamped to 0..1 each update, and the o-prefixed fields hold the values from
     * before the latest update.
     */
    private float flapSpeed;
    private float oFlapSpeed;
    private float oFlap;
    private float flap;
    
    public AustralasianShovelerEntity(EntityType<? extends Animal> entityType, Level level) {
        super(entityType, level);
        this.m_21441_(BlockPathTypes.WATER, 0.0F);
        this.m_21441_(BlockPathTypes.WATER_BORDER, 0.0F);
    }
    
    @Override
    protected void m_8099_() {
        // Goals compete by priority number, and the lower number wins. Floating (0) and panic at
        // speed 1.4 (1) therefore take precedence over breeding, tempting, following a parent and
        // idle wandering.
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(1, new PanicGoal(this, 1.4));
        this.f_21345_.m_25352_(2, new BreedGoal(this, 1.0));
        // The tempt ingredient lists the same four items that m_6898_ accepts. Keep the two in
        // step when changing either.
        this.f_21345_.m_25352_(3, new TemptGoal(this, 1.0, Ingredient.m_43929_(Items.f_42404_, Items.f_42733_, Items.f_42578_, Items.f_42577_), false));
        this.f_21345_.m_25352_(4, new FollowParentGoal(this, 1.1));
        this.f_21345_.m_25352_(5, new RandomSwimmingGoal(this, 1.0, 40));
        this.f_21345_.m_25352_(6, new WaterAvoidingRandomStrollGoal(this, 1.0));
        this.f_21345_.m_25352_(7, new LookAtPlayerGoal(this, Player.class, 6.0F));
        this.f_21345_.m_25352_(8, new RandomLookAroundGoal(this));
    }
    
    public static AttributeSupplier.Builder createAttributes() {
        return Mob.m_21552_()
                .m_22268_(Attributes.f_22276_, 8.0)
                .m_22268_(Attributes.f_22279_, 0.25);
    }
    
    @Override
    protected void m_8097_() {
        super.m_8097_();
        // Defaults for both synced flags are defined here after super, so the accessors exist
        // before any getter or setter runs.
        this.f_19804_.m_135372_(IS_SWIMMING, false);
        this.f_19804_.m_135372_(IS_FORAGING, false);
    }
    
    @Override
    public void m_7380_(CompoundTag compound) {
        super.m_7380_(compound);
    }
    
    @Override
    public void m_7378_(CompoundTag compound) {
        super.m_7378_(compound);
    }
    
    public boolean isSwimmingInWater() {
        return this.f_19804_.m_135370_(IS_SWIMMING);
    }
    
    public void setSwimmingInWater(boolean swimming) {
        this.f_19804_.m_135381_(IS_SWIMMING, swimming);
    }
    
    public boolean isForaging() {
        return this.f_19804_.m_135370_(IS_FORAGING);
    }
    
    public void setForaging(boolean foraging) {
        this.f_19804_.m_135381_(IS_FORAGING, foraging);
    }
    
    @Override
    public void m_8119_() {
        super.m_8119_();
        
        // This runs on every call on both sides, so after this line the swim flag always equals
        // m_20069_.
        this.setSwimmingInWater(this.m_20069_());
        
        if (!this.m_9236_().f_46443_) {
            // A spell starts only in water, and only when a random draw bounded by 200 comes out
            // 0. The timer is then set to 60 plus a random draw bounded by 40.
            if (this.m_20069_() && this.f_19796_.m_188503_(200) == 0 && !this.isForaging()) {
                this.setForaging(true);
                this.forageTimer = 60 + this.f_19796_.m_188503_(40);
            }
            
            // Leaving water does not end a spell; only the timer does. The predicate, however,
            // shows the forage clip only while m_20069_ also holds.
            if (this.isForaging()) {
                this.forageTimer--;
                if (this.forageTimer <= 0) {
                    this.setForaging(false);
                }
            }
        }
        
        // Wing flap state: speeds up while airborne, winds down on ground or in water
        this.oFlap = this.flap;
        // The previous values are stored before updating, so both the old and the new value are
        // available after this method.
        this.oFlapSpeed = this.flapSpeed;
        // When neither m_20096_ nor m_20069_ holds, flapSpeed grows by 1.2 and is clamped to 1.0
        // at once. Otherwise it drops by 0.3 per update, so from 1.0 it goes 0.7, 0.4, 0.1, then
        // is clamped to 0 on the fourth update.
        this.flapSpeed += (this.m_20096_() || this.m_20069_() ? -1.0F : 4.0F) * 0.3F;
        this.flapSpeed = Math.max(0.0F, Math.min(1.0F, this.flapSpeed));
        
        // flap advances only under the same airborne test and only while flapSpeed is above 0.5.
        // At full speed it gains 0.8 per update.
        if (!this.m_20096_() && !this.m_20069_() && this.flapSpeed > 0.5F) {
            this.flap += this.flapSpeed * 0.8F;
        }
    }
    
    @Override
    protected void m_8024_() {
        super.m_8024_();
    }
    
    /**
     * Returns false without calling super, so the superclass handling for this method is skipped
     * for every fall distance.
     */
    @Override
    public boolean m_142535_(float fallDistance, float multiplier, DamageSource source) {
        return false;
    }
    
    @Override
    protected float m_6108_() {
        return 0.9F;
    }
    
    @Override
    public boolean m_6040_() {
        return false;
    }
    
    @Override
    public MobType m_6336_() {
        return MobType.f_21640_;
    }
    
    @Nullable
    @Override
    protected SoundEvent m_7515_() {
        return SoundEvents.f_12188_;
    }
    
    @Nullable
    @Override
    protected SoundEvent m_7975_(DamageSource source) {
        return SoundEvents.f_12192_;
    }
    
    @Nullable
    @Override
    protected SoundEvent m_5592_() {
        return SoundEvents.f_12189_;
    }
    
    @Override
    protected void m_7355_(BlockPos pos, BlockState state) {
        // Plays the same sound at volume 0.15 and pitch 1.0 whatever block state is stepped on.
        this.m_5496_(SoundEvents.f_12226_, 0.15F, 1.0F);
    }
    
    @Override
    public boolean m_6898_(ItemStack stack) {
        // Accepts exactly the four items used by the tempt goal at priority 3.
        return stack.m_150930_(Items.f_42404_) || stack.m_150930_(Items.f_42733_) || 
               stack.m_150930_(Items.f_42578_) || stack.m_150930_(Items.f_42577_);
    }
    
    @Nullable
    @Override
    public AgeableMob m_142606_(ServerLevel level, AgeableMob otherParent) {
        // The offspring is a new instance of the registered type, whatever otherParent is.
        return ModEntities.AUSTRALASIAN_SHOVELER.get().m_20615_(level);
    }
    
    public static boolean checkShovelerSpawnRules(EntityType<AustralasianShovelerEntity> entityType, LevelAccessor level, 
                                                   MobSpawnType spawnType, BlockPos pos, RandomSource random) {
        // Spawning is allowed only when the block state below pos passes m_280296_ and m_45524_ at
        // pos with argument 0 is above 8.
        return level.m_8055_(pos.m_7495_()).m_280296_() &&
               level.m_45524_(pos, 0) > 8;
    }
    
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // A single controller, named "controller", with a transition length of 5 ticks between
        // clips.
        controllers.add(new AnimationController<>(this, "controller", 5, this::predicate));
    }
    
    /**
     * Order matters here. Foraging in water beats every other state. Next, any state where neither
     * m_20096_ nor m_20069_ holds plays the fly clip. A foraging entity that has left water
     * therefore shows fly, walk or idle instead of forage. Swimming without movement falls back to
     * idle. CONTINUE is always returned, so the controller keeps running.
     */
    private PlayState predicate(AnimationState<AustralasianShovelerEntity> state) {
        if (this.isForaging() && this.m_20069_()) {
            state.getController().setAnimation(FORAGE_ANIM);
        } else if (!this.m_20096_() && !this.m_20069_()) {
            state.getController().setAnimation(FLY_ANIM);
        } else if (this.isSwimmingInWater()) {
            if (state.isMoving()) {
                state.getController().setAnimation(SWIM_ANIM);
            } else {
                state.getController().setAnimation(IDLE_ANIM);
            }
        } else if (state.isMoving()) {
            state.getController().setAnimation(WALK_ANIM);
        } else {
            state.getController().setAnimation(IDLE_ANIM);
        }
        
        return PlayState.CONTINUE;
    }
    
    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }
}
