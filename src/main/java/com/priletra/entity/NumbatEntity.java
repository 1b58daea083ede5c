/*
 * Defines a GeckoLib-animated animal whose server-side tick runs three random, timed behaviours:
 * foraging, alert and sniffing. Each behaviour counts down a private timer and flag, and m_8107_
 * copies the flags into synced entity data at the end of every server pass. The getters and the
 * animation predicate read only that synced data, so the predicate can pick an animation on either
 * side. The goal list, breeding food, offspring factory and spawn check supply the rest of the
 * animal's behaviour.
 */
package com.priletra.entity;

import com.priletra.init.ModEntities;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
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
import net.minecraft.world.level.block.Blocks;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * Behaviour flags and timers are plain fields, changed only in the branch of m_8107_ where
 * f_46443_ is false. That branch sends the flags to clients as synced data, which predicate reads
 * to pick an animation.
 */
public class NumbatEntity extends Animal implements GeoEntity {
    
    /**
     * Each instance gets its own cache, which GeckoLib fetches through getAnimatableInstanceCache.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    /**
     * The three accessors are registered against this class, and m_8097_ must define each one
     * before any read or write of it.
     */
    private static final EntityDataAccessor<Boolean> IS_FORAGING = SynchedEntityData.m_135353_(NumbatEntity.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> IS_ALERT = SynchedEntityData.m_135353_(NumbatEntity.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> IS_SNIFFING = SynchedEntityData.m_135353_(NumbatEntity.class, EntityDataSerializers.f_135035_);
    /**
     * The plain fields are the working copies that only the server branch of m_8107_ changes; the
     * public getters of the same names read the synced copies instead.
     */
    private int foragingTimer = 0;
    private int alertTimer = 0;
    private int sniffingTimer = 0;
    private boolean isForaging = false;
    private boolean isAlert = false;
    private boolean isSniffing = false;
    
    // Animation definitions
    private static final RawAnimation IDLE = RawAnimation.begin().thenLoop("animation.numbat.idle");
    private static final RawAnimation WALK = RawAnimation.begin().thenLoop("animation.numbat.walk");
    private static final RawAnimation RUN = RawAnimation.begin().thenLoop("animation.numbat.run");
    private static final RawAnimation FORAGE = RawAnimation.begin().thenLoop("animation.numbat.forage");
    /**
     * ALERT is built with thenPlay, so it plays once, while the other five animations loop.
     */
    private static final RawAnimation ALERT = RawAnimation.begin().thenPlay("animation.numbat.alert");
    private static final RawAnimation SNIFF = RawAnimation.begin().thenLoop("animation.numbat.sniff");

    public NumbatEntity(EntityType<? extends Animal> entityType, Level level) {
        super(entityType, level);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // Defaults of false mean a newly created numbat reports no behaviour until the server
        // first writes the flags.
        this.f_19804_.m_135372_(IS_FORAGING, false);
        this.f_19804_.m_135372_(IS_ALERT, false);
        this.f_19804_.m_135372_(IS_SNIFFING, false);
    }
    
    public static AttributeSupplier.Builder createAttributes() {
        // Builds on Mob.m_21552_ and sets three attributes to 8.0, 0.3 and 12.0.
        return Mob.m_21552_()
            .m_22268_(Attributes.f_22276_, 8.0D)
            .m_22268_(Attributes.f_22279_, 0.3D)
            .m_22268_(Attributes.f_22277_, 12.0D);
    }
    
    protected void m_8099_() {
        // The number passed with each goal sets its priority; FloatGoal takes slot 0 and
        // RandomLookAroundGoal takes slot 7.
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(1, new PanicGoal(this, 1.8D));
        this.f_21345_.m_25352_(2, new BreedGoal(this, 1.0D));
        // The two items here match the ones accepted by m_6898_, so a change to one list should be
        // copied to the other.
        this.f_21345_.m_25352_(3, new TemptGoal(this, 1.2D, 
            Ingredient.m_43929_(Items.f_42591_, Items.f_42592_), false));
        this.f_21345_.m_25352_(4, new FollowParentGoal(this, 1.1D));
        this.f_21345_.m_25352_(5, new WaterAvoidingRandomStrollGoal(this, 1.0D));
        this.f_21345_.m_25352_(6, new LookAtPlayerGoal(this, Player.class, 5.0F));
        this.f_21345_.m_25352_(7, new RandomLookAroundGoal(this));
    }
    
    @Override
    public void m_8107_() {
        super.m_8107_();
        
        // All behaviour state changes inside this branch, so the client only ever sees the synced
        // values.
        if (!this.m_9236_().f_46443_) {
            // Foraging behavior
            if (isForaging) {
                // The timer counts down by one each pass. A timer started at 120 clears the flag
                // on the 120th pass after it was set.
                foragingTimer--;
                if (foragingTimer <= 0) {
                    isForaging = false;
                }
            } else if (f_19796_.m_188503_(200) == 0 && this.m_20096_() && !this.isMoving()) {
                // Check if on diggable surface
                BlockPos pos = this.m_20183_().m_7495_();
                // The block state at pos is fetched up to three times, once for each block it is
                // compared with.
                if (this.m_9236_().m_8055_(pos).m_60713_(Blocks.f_50440_) ||
                    this.m_9236_().m_8055_(pos).m_60713_(Blocks.f_50493_) ||
                    this.m_9236_().m_8055_(pos).m_60713_(Blocks.f_50546_)) {
                    isForaging = true;
                    // The timer is 80 plus a draw; a draw of 40 gives 120 passes.
                    foragingTimer = 80 + f_19796_.m_188503_(120);
                }
            }
            
            // Alert behavior
            if (isAlert) {
                alertTimer--;
                if (alertTimer <= 0) {
                    isAlert = false;
                }
            } else if (f_19796_.m_188503_(600) == 0) {
                isAlert = true;
                // A draw of 10 gives an alert of 40 passes.
                alertTimer = 30 + f_19796_.m_188503_(30);
            }
            
            // Sniffing behavior
            if (isSniffing) {
                sniffingTimer--;
                if (sniffingTimer <= 0) {
                    isSniffing = false;
                }
            } else if (f_19796_.m_188503_(400) == 0 && !isForaging && this.m_20096_()) {
                isSniffing = true;
                sniffingTimer = 40 + f_19796_.m_188503_(40);
            }
            
            // Check for players
            Player player = this.m_9236_().m_45930_(this, 6.0D);
            // This check runs after the alert countdown, so an alert that ended on this pass can
            // be started again at once. The player trigger uses a fixed 40 instead of a random
            // length.
            if (player != null && !isAlert && f_19796_.m_188503_(20) == 0) {
                isAlert = true;
                alertTimer = 40;
            }

            // Clients read the three flags from synced data.
            this.f_19804_.m_135381_(IS_FORAGING, isForaging);
            this.f_19804_.m_135381_(IS_ALERT, isAlert);
            this.f_19804_.m_135381_(IS_SNIFFING, isSniffing);
        }
    }
    
    private boolean isMoving() {
        // The same quantity is compared with 0.04 in predicate. A value of 0.02 counts as moving
        // here and blocks the start of foraging.
        return this.m_20184_().m_165925_() > 0.001;
    }
    
    public boolean isForaging() {
        // Reads the synced value, which may differ from the field of the same name until m_8107_
        // next writes it.
        return this.f_19804_.m_135370_(IS_FORAGING);
    }
    
    public boolean isAlert() {
        return this.f_19804_.m_135370_(IS_ALERT);
    }
    
    public boolean isSniffing() {
        return this.f_19804_.m_135370_(IS_SNIFFING);
    }
    
    @Override
    public boolean m_6898_(ItemStack stack) {
        // Accepts exactly the two items that TemptGoal uses.
        return stack.m_150930_(Items.f_42591_) || stack.m_150930_(Items.f_42592_);
    }
    
    @Override
    @Nullable
    public AgeableMob m_142606_(ServerLevel level, AgeableMob otherParent) {
        // Always returns a fresh numbat from the registered type, whatever otherParent is.
        return ModEntities.NUMBAT.get().m_20615_(level);
    }
    
    public static boolean checkNumbatSpawnRules(
        EntityType<NumbatEntity> type, 
        LevelAccessor level, 
        MobSpawnType spawnType, 
        BlockPos pos, 
        RandomSource random
    ) {
        // Delegates entirely to Animal.m_218104_ and adds no numbat-specific rule.
        return Animal.m_218104_(type, level, spawnType, pos, random);
    }
    
    // GeckoLib animation methods
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // A single controller with a transition length of 5 ticks, driven by predicate on every
        // animation update.
        controllers.add(new AnimationController<>(this, "controller", 5, this::predicate));
    }
    
    /**
     * The checks run in a fixed priority order: alert, forage, sniff, run, walk, idle. The first
     * flag that is true wins, and the result is always CONTINUE.
     */
    private PlayState predicate(AnimationState<NumbatEntity> state) {
        NumbatEntity numbat = state.getAnimatable();
        
        if (numbat.isAlert()) {
            state.setAnimation(ALERT);
            return PlayState.CONTINUE;
        }
        if (numbat.isForaging()) {
            state.setAnimation(FORAGE);
            return PlayState.CONTINUE;
        }
        if (numbat.isSniffing()) {
            state.setAnimation(SNIFF);
            return PlayState.CONTINUE;
        }
        // Running needs both GeckoLib's own movement check and a value above 0.04 from
        // m_20184_().m_165925_(). A value of 0.02 while moving falls through to WALK.
        if (state.isMoving() && numbat.m_20184_().m_165925_() > 0.04) {
            state.setAnimation(RUN);
            return PlayState.CONTINUE;
        }
        if (state.isMoving()) {
            state.setAnimation(WALK);
            return PlayState.CONTINUE;
        }
        state.setAnimation(IDLE);
        return PlayState.CONTINUE;
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        // Returns the per-instance cache created when the field was set.
        return cache;
    }
}
