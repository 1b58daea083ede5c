/*
 * Defines a GeckoLib-animated breedable animal that, where f_46443_ is false, randomly enters
 * timed digging, sniffing and scratching states and mirrors them into synced flags. Each m_8107_
 * call on that branch counts down any active timer, may start a state with a random roll, and then
 * copies all three flags into f_19804_. The single animation controller reads those synced values
 * through the public getters and falls back to running, walking and idle clips based on motion.
 * m_8097_ gives all three accessors a starting value of false.
 */
package com.priletra.entity;

import com.priletra.init.ModEntities;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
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

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * Behaviour flags and timers are plain fields. Only the branch of m_8107_ guarded by f_46443_
 * writes them, and it sends the flags to clients as synced data for the animation predicate.
 */
public class SouthwesternBrownBandicootEntity extends Animal implements GeoEntity {

    /**
     * Per-instance GeckoLib animation state, returned unchanged by getAnimatableInstanceCache.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    /**
     * These three accessors carry the behaviour flags from the server branch of m_8107_ to the
     * animation predicate. Their values are rewritten from the plain boolean fields on every such
     * call.
     */
    private static final EntityDataAccessor<Boolean> IS_DIGGING = SynchedEntityData.m_135353_(SouthwesternBrownBandicootEntity.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> IS_SNIFFING = SynchedEntityData.m_135353_(SouthwesternBrownBandicootEntity.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> IS_SCRATCHING = SynchedEntityData.m_135353_(SouthwesternBrownBandicootEntity.class, EntityDataSerializers.f_135035_);

    /**
     * Remaining calls of each active behaviour. Each is set only when its flag turns true and read
     * only while that flag stays true.
     */
    private int diggingTimer = 0;
    private int sniffingTimer = 0;
    private int scratchingTimer = 0;

    /**
     * The public is* getters do not read these fields. They read the synced values, which change
     * only when m_8107_ copies these fields at the end of its server branch.
     */
    private boolean isDigging = false;
    private boolean isSniffing = false;
    private boolean isScratching = false;

    // Animation definitions
    private static final RawAnimation IDLE = RawAnimation.begin().thenLoop("animation.southwestern_brown_bandicoot.idle");
    private static final RawAnimation WALK = RawAnimation.begin().thenLoop("animation.southwestern_brown_bandicoot.walk");
    private static final RawAnimation RUN = RawAnimation.begin().thenLoop("animation.southwestern_brown_bandicoot.run");
    private static final RawAnimation DIG = RawAnimation.begin().thenLoop("animation.southwestern_brown_bandicoot.dig");
    /**
     * SNIFF is the only clip here that plays once instead of looping.
     */
    private static final RawAnimation SNIFF = RawAnimation.begin().thenPlay("animation.southwestern_brown_bandicoot.sniff");
    private static final RawAnimation SCRATCH = RawAnimation.begin().thenLoop("animation.southwestern_brown_bandicoot.scratch");

    public SouthwesternBrownBandicootEntity(EntityType<? extends Animal> entityType, Level level) {
        super(entityType, level);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // Each flag starts false, so a fresh entity shows the motion-based clips until the server
        // starts a behaviour.
        this.f_19804_.m_135372_(IS_DIGGING, false);
        this.f_19804_.m_135372_(IS_SNIFFING, false);
        this.f_19804_.m_135372_(IS_SCRATCHING, false);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Mob.m_21552_()
                .m_22268_(Attributes.f_22276_, 10.0D)
                .m_22268_(Attributes.f_22279_, 0.28D)
                .m_22268_(Attributes.f_22277_, 16.0D);
    }

    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(1, new PanicGoal(this, 1.8D));
        this.f_21345_.m_25352_(2, new BreedGoal(this, 1.0D));
        // The tempt items are the same three that m_6898_ accepts. Change both together so the
        // followed items and the accepted items match.
        this.f_21345_.m_25352_(3, new TemptGoal(this, 1.2D, Ingredient.m_43929_(Items.f_42591_, Items.f_42732_, Items.f_42620_), false));
        this.f_21345_.m_25352_(4, new FollowParentGoal(this, 1.1D));
        this.f_21345_.m_25352_(5, new WaterAvoidingRandomStrollGoal(this, 1.0D));
        this.f_21345_.m_25352_(6, new LookAtPlayerGoal(this, Player.class, 6.0F));
        this.f_21345_.m_25352_(7, new RandomLookAroundGoal(this));
    }

    @Override
    public void m_8107_() {
        super.m_8107_();

        // Behaviour is decided only where f_46443_ is false. Elsewhere the flags arrive through
        // the synced data written at the end of this block.
        if (!this.m_9236_().f_46443_) {
            // Handle digging behavior
            if (isDigging) {
                // The decrement comes before the zero test. A timer of 60 therefore keeps the flag
                // true for 60 calls, counting the one that set it: it is 59 after the next call
                // and reaches 0 on the 60th, where the flag drops.
                diggingTimer--;
                // Spawn block particles while digging
                if (this.f_19796_.m_188503_(4) == 0) {
                    ((ServerLevel) this.m_9236_()).m_8767_(
                            new BlockParticleOption(ParticleTypes.f_123794_, Blocks.f_50493_.m_49966_()),
                            this.m_20185_(), this.m_20186_() + 0.1, this.m_20189_(),
                            3, 0.2, 0.1, 0.2, 0.01
                    );
                }
                if (diggingTimer <= 0) {
                    isDigging = false;
                }
            } else if (this.f_19796_.m_188503_(300) == 0 && this.m_20096_() && !isMoving()) {
                isDigging = true;
                // The length is 60 plus a roll bounded by 80. For example, a roll of 25 gives a
                // timer of 85.
                diggingTimer = 60 + this.f_19796_.m_188503_(80);
                this.m_5496_(SoundEvents.f_11988_, 0.4F, 1.2F);
            }

            // Handle sniffing behavior
            if (isSniffing) {
                sniffingTimer--;
                if (sniffingTimer <= 0) {
                    isSniffing = false;
                }
            } else if (this.f_19796_.m_188503_(200) == 0 && !isDigging) {
                isSniffing = true;
                sniffingTimer = 20 + this.f_19796_.m_188503_(30);
                this.m_5496_(SoundEvents.f_12233_, 0.3F, 1.6F);
            }

            // Handle scratching behavior
            if (isScratching) {
                scratchingTimer--;
                if (scratchingTimer <= 0) {
                    isScratching = false;
                }
            } else if (this.f_19796_.m_188503_(800) == 0 && this.m_20096_() && !isDigging && !isSniffing) {
                isScratching = true;
                scratchingTimer = 30 + this.f_19796_.m_188503_(40);
            }

            // Clients read the three flags from synced data.
            this.f_19804_.m_135381_(IS_DIGGING, isDigging);
            // All three are written on every server call, not only when a flag changes, so after
            // this block the synced values always equal the fields.
            this.f_19804_.m_135381_(IS_SNIFFING, isSniffing);
            this.f_19804_.m_135381_(IS_SCRATCHING, isScratching);
        }
    }

    /**
     * Tests the same m_165925_ value of m_20184_ as isRunning, but with a far lower bound. A value
     * of 0.02 counts as moving here but not as running.
     */
    private boolean isMoving() {
        return this.m_20184_().m_165925_() > 0.001D;
    }

    public boolean isDigging() {
        // Reads synced data rather than the isDigging field, so the client-side predicate sees the
        // server's value.
        return this.f_19804_.m_135370_(IS_DIGGING);
    }

    public boolean isSniffing() {
        return this.f_19804_.m_135370_(IS_SNIFFING);
    }

    public boolean isScratching() {
        return this.f_19804_.m_135370_(IS_SCRATCHING);
    }

    public boolean isRunning() {
        // Above 0.04 the predicate picks RUN before it consults GeckoLib's own movement test for
        // WALK.
        return this.m_20184_().m_165925_() > 0.04D;
    }

    @Override
    public boolean m_6898_(ItemStack stack) {
        return stack.m_150930_(Items.f_42591_) || stack.m_150930_(Items.f_42732_) || stack.m_150930_(Items.f_42620_);
    }

    @Nullable
    @Override
    public AgeableMob m_142606_(ServerLevel level, AgeableMob otherParent) {
        // Builds a fresh entity of the registered type in the given level. otherParent is not
        // used.
        return ModEntities.SOUTHWESTERN_BROWN_BANDICOOT.get().m_20615_(level);
    }

    public static boolean checkBandicootSpawnRules(EntityType<SouthwesternBrownBandicootEntity> entityType, LevelAccessor level, MobSpawnType spawnType, BlockPos pos, RandomSource random) {
        // Adds no conditions of its own and returns the Animal.m_218104_ result unchanged.
        return Animal.m_218104_(entityType, level, spawnType, pos, random);
    }

    @Override
    protected float m_6431_(Pose pose, EntityDimensions dimensions) {
        // Scales the f_20378_ value of the given dimensions by 0.65 for every pose. For example,
        // 0.5 gives 0.325.
        return dimensions.f_20378_ * 0.65F;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // One controller with a 5-tick transition plays every clip, so any change of state blends
        // over 5 ticks.
        controllers.add(new AnimationController<>(this, "controller", 5, this::predicate));
    }

    /**
     * Checks run in a fixed order (dig, sniff, scratch, run, walk, idle) and the first match wins.
     * Every branch returns CONTINUE, so the controller always has a clip to play.
     */
    private PlayState predicate(AnimationState<SouthwesternBrownBandicootEntity> state) {
        SouthwesternBrownBandicootEntity entity = state.getAnimatable();

        if (entity.isDigging()) {
            state.setAnimation(DIG);
            return PlayState.CONTINUE;
        }

        if (entity.isSniffing()) {
            state.setAnimation(SNIFF);
            return PlayState.CONTINUE;
        }

        if (entity.isScratching()) {
            state.setAnimation(SCRATCH);
            return PlayState.CONTINUE;
        }

        if (entity.isRunning()) {
            state.setAnimation(RUN);
            return PlayState.CONTINUE;
        }

        // This is GeckoLib's movement flag from the animation state, not the entity's private
        // isMoving.
        if (state.isMoving()) {
            state.setAnimation(WALK);
            return PlayState.CONTINUE;
        }

        state.setAnimation(IDLE);
        return PlayState.CONTINUE;
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }
}
