/*
 * Defines a slow GeckoLib-animated animal whose timed behaviour states live in synced flags that
 * are set on the server and read by two animation controllers. Each m_8119_ call where f_46443_ is
 * false does three things in order. First it counts down five timers and a shared cooldown,
 * clearing each flag as its timer reaches zero. Then it reacts to a nearby player with a freeze or
 * a threat display. Finally, if neither is active and the cooldown is zero, it rolls for swaying,
 * grooming and feeding. Each start* helper sets one flag, its timer and behaviorCooldown. A sex
 * flag is chosen in m_6518_ and is saved and loaded under the key IsFemale.
 */
package com.priletra.entity;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.BreedGoal;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.FollowParentGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.PanicGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.ai.goal.TemptGoal;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.state.BlockState;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public class SpinyLeafInsectEntity extends Animal implements GeoEntity {

    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    // GeckoLib Animation Definitions
    private static final RawAnimation IDLE_ANIM = RawAnimation.begin().thenLoop("animation.spiny_leaf_insect.idle");
    private static final RawAnimation WALK_ANIM = RawAnimation.begin().thenLoop("animation.spiny_leaf_insect.walk");
    private static final RawAnimation SWAY_ANIM = RawAnimation.begin().thenLoop("animation.spiny_leaf_insect.sway");
    /**
     * THREAT_ANIM and GROOM_ANIM play once through; the other five clips loop.
     */
    private static final RawAnimation THREAT_ANIM = RawAnimation.begin().thenPlay("animation.spiny_leaf_insect.threat");
    private static final RawAnimation GROOM_ANIM = RawAnimation.begin().thenPlay("animation.spiny_leaf_insect.groom");
    private static final RawAnimation FEED_ANIM = RawAnimation.begin().thenLoop("animation.spiny_leaf_insect.feed");
    private static final RawAnimation FREEZE_ANIM = RawAnimation.begin().thenLoop("animation.spiny_leaf_insect.freeze");

    // Data Accessors for custom behaviors
    private static final EntityDataAccessor<Boolean> DATA_SWAYING = SynchedEntityData.m_135353_(SpinyLeafInsectEntity.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> DATA_THREAT_DISPLAY = SynchedEntityData.m_135353_(SpinyLeafInsectEntity.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> DATA_FROZEN = SynchedEntityData.m_135353_(SpinyLeafInsectEntity.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> DATA_FEEDING = SynchedEntityData.m_135353_(SpinyLeafInsectEntity.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> DATA_GROOMING = SynchedEntityData.m_135353_(SpinyLeafInsectEntity.class, EntityDataSerializers.f_135035_);
    /**
     * This flag has no timer; it changes only at spawn and on load.
     */
    private static final EntityDataAccessor<Boolean> DATA_IS_FEMALE = SynchedEntityData.m_135353_(SpinyLeafInsectEntity.class, EntityDataSerializers.f_135035_);

    // Behavior timers
    private int swayTimer = 0;
    private int threatTimer = 0;
    private int freezeTimer = 0;
    private int feedTimer = 0;
    private int groomTimer = 0;
    /**
     * This cooldown gates only the spontaneous rolls in m_8119_; the player reactions ignore it.
     */
    private int behaviorCooldown = 0;

    /**
     * This ingredient is shared by TemptGoal and m_6898_, so the followed items and the accepted
     * items stay identical.
     */
    private static final Ingredient FOOD_ITEMS = Ingredient.m_43929_(
            Items.f_41896_,
            Items.f_41898_,
            Items.f_41899_,
            Items.f_41900_,
            Items.f_41901_,
            Items.f_220178_
    );

    public SpinyLeafInsectEntity(EntityType<? extends Animal> entityType, Level level) {
        super(entityType, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Mob.m_21552_()
                .m_22268_(Attributes.f_22276_, 4.0D)
                .m_22268_(Attributes.f_22279_, 0.12D)
                .m_22268_(Attributes.f_22277_, 16.0D);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(DATA_SWAYING, false);
        this.f_19804_.m_135372_(DATA_THREAT_DISPLAY, false);
        this.f_19804_.m_135372_(DATA_FROZEN, false);
        this.f_19804_.m_135372_(DATA_FEEDING, false);
        this.f_19804_.m_135372_(DATA_GROOMING, false);
        // The sex flag starts true; m_6518_ or a saved tag can override it.
        this.f_19804_.m_135372_(DATA_IS_FEMALE, true);
    }

    @Override
    public void m_7380_(CompoundTag nbt) {
        super.m_7380_(nbt);
        // Only the sex flag is saved. Behaviour flags and timers are not written, so a loaded
        // entity starts from the defaults of m_8097_ and the field initialisers.
        nbt.m_128379_("IsFemale", this.isFemale());
    }

    @Override
    public void m_7378_(CompoundTag nbt) {
        super.m_7378_(nbt);
        // A tag without the key leaves the current value in place.
        if (nbt.m_128441_("IsFemale")) {
            this.setFemale(nbt.m_128471_("IsFemale"));
        }
    }

    @Nullable
    @Override
    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType reason, @Nullable SpawnGroupData spawnData, @Nullable CompoundTag dataTag) {
        // 70/30 female/male ratio
        this.setFemale(this.f_19796_.m_188501_() < 0.7F);
        return super.m_6518_(level, difficulty, reason, spawnData, dataTag);
    }

    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(1, new PanicGoal(this, 0.2D));
        this.f_21345_.m_25352_(2, new BreedGoal(this, 0.1D));
        this.f_21345_.m_25352_(3, new TemptGoal(this, 0.15D, FOOD_ITEMS, false));
        this.f_21345_.m_25352_(4, new FollowParentGoal(this, 0.1D));
        this.f_21345_.m_25352_(5, new RandomStrollGoal(this, 0.1D, 120)); // Extremely slow movement
        this.f_21345_.m_25352_(6, new LookAtPlayerGoal(this, Player.class, 4.0F));
        this.f_21345_.m_25352_(7, new RandomLookAroundGoal(this));
    }

    @Override
    public void m_8119_() {
        super.m_8119_();

        // Everything below runs only where f_46443_ is false. The setters write synced data, so
        // clients follow along without running this logic.
        if (!this.m_9236_().f_46443_) {
            // Update behavior cooldowns
            if (behaviorCooldown > 0) {
                behaviorCooldown--;
            }

            // Handle timed behaviors
            if (swayTimer > 0) {
                swayTimer--;
                if (swayTimer == 0) {
                    this.setSwaying(false);
                }
            }

            if (threatTimer > 0) {
                threatTimer--;
                if (threatTimer == 0) {
                    this.setThreatDisplay(false);
                }
            }

            if (freezeTimer > 0) {
                freezeTimer--;
                if (freezeTimer == 0) {
                    this.setFrozen(false);
                }
            }

            if (feedTimer > 0) {
                feedTimer--;
                if (feedTimer == 0) {
                    this.setFeeding(false);
                }
            }

            if (groomTimer > 0) {
                groomTimer--;
                if (groomTimer == 0) {
                    this.setGrooming(false);
                }
            }

            // Check for player presence (freeze behavior)
            Player nearestPlayer = this.m_9236_().m_45930_(this, 6.0D);
            // Only the nearest player is checked. If m_5833_ is true for that player, no other
            // player is considered on this call.
            if (nearestPlayer != null && !nearestPlayer.m_5833_()) {
                // For example, a distance of 2.5 starts a threat display, 4.0 starts a freeze, and
                // 6.0 or more starts nothing here.
                double distance = this.m_20270_(nearestPlayer);

                // Threat display when player is close
                if (distance < 3.0 && !this.isFrozen() && !this.isThreatDisplay()) {
                    // A threat display lasts at least 80 ticks but sets only a 60-tick cooldown.
                    // The spontaneous rolls, which also wait for the threat to end, can therefore
                    // resume on the call right after it ends.
                    startThreatDisplay();
                }
                // Freeze when player is spotted but not too close (freeze vigilance behavior)
                else if (distance < 6.0 && !this.isFrozen() && !this.isThreatDisplay()) {
                    // Both reactions require that neither state is active. An insect frozen by a
                    // player at 5 blocks who then comes to 2 stays frozen until freezeTimer ends,
                    // and switches to a threat display on the next call if the player is still
                    // that close. A freeze of at least 100 ticks also outlasts its 60-tick
                    // cooldown.
                    startFreeze();
                }
            }

            // Spontaneous behaviors (only when not in other states)
            if (!this.isFrozen() && !this.isThreatDisplay() && behaviorCooldown == 0) {
                // Random swaying (primary camouflage behavior)
                if (this.f_19796_.m_188503_(200) == 0 && !this.isSwaying() && this.m_20184_().m_82553_() < 0.01) {
                    // Swaying also requires the m_82553_ value of m_20184_ to be below 0.01, so
                    // only an almost still insect starts it.
                    startSwaying();
                }

                // Grooming behavior
                if (this.f_19796_.m_188503_(400) == 0 && !this.isGrooming()) {
                    // The three rolls are independent, so more than one behaviour can start in the
                    // same call. The cooldown left is then the one from the last start in this
                    // order; for example, grooming (60) followed by feeding leaves 40.
                    startGrooming();
                }

                // Feeding behavior (on leaves)
                if (this.f_19796_.m_188503_(150) == 0 && !this.isFeeding()) {
                    // The block under m_20183_ is read only after the roll of 150 has already hit,
                    // not on every call.
                    BlockPos below = this.m_20183_().m_7495_();
                    BlockState belowState = this.m_9236_().m_8055_(below);
                    // Without a match on BlockTags.f_13035_ the roll is spent and feeding does not
                    // start.
                    if (belowState.m_204336_(BlockTags.f_13035_)) {
                        startFeeding();
                    }
                }
            }
        }
    }

    private void startSwaying() {
        // The cooldown of 40 is shorter than any sway of 60 or more, so grooming or feeding may
        // begin while the sway still runs.
        this.setSwaying(true);
        this.swayTimer = 60 + this.f_19796_.m_188503_(80); // 3-7 seconds
        this.behaviorCooldown = 40; // 2 second cooldown between behaviors
    }

    private void startThreatDisplay() {
        this.setThreatDisplay(true);
        this.threatTimer = 80 + this.f_19796_.m_188503_(40); // 4-6 seconds
        // The sway, groom and feed flags are cleared but their timers are not. Those timers run on
        // and clear their flags again at zero, and because isSwaying is now false, a later sway
        // roll may restart swaying and overwrite swayTimer.
        this.setSwaying(false);
        this.setGrooming(false);
        this.setFeeding(false);
        this.behaviorCooldown = 60; // 3 second cooldown
    }

    private void startFreeze() {
        // Clears the same three flags as startThreatDisplay and leaves their timers running.
        // m_8119_ calls this only when neither a freeze nor a threat display is active.
        this.setFrozen(true);
        this.freezeTimer = 100 + this.f_19796_.m_188503_(100); // 5-10 seconds
        this.setSwaying(false);
        this.setGrooming(false);
        this.setFeeding(false);
        this.behaviorCooldown = 60; // 3 second cooldown
    }

    private void startFeeding() {
        this.setFeeding(true);
        // Feeding's cooldown of 40 is shorter than its timer of at least 60, so other spontaneous
        // behaviours can start while feeding still plays.
        this.feedTimer = 60 + this.f_19796_.m_188503_(60); // 3-6 seconds
        this.behaviorCooldown = 40; // 2 second cooldown
    }

    private void startGrooming() {
        this.setGrooming(true);
        // A short groom can end before its cooldown. With a roll of 10 the groom lasts 50 ticks,
        // while spontaneous rolls stay blocked for 10 more.
        this.groomTimer = 40 + this.f_19796_.m_188503_(40); // 2-4 seconds
        this.behaviorCooldown = 60; // 3 second cooldown
    }

    // State getters and setters
    public boolean isSwaying() {
        // Every getter reads synced data, so the client predicates and the server logic see the
        // same value.
        return this.f_19804_.m_135370_(DATA_SWAYING);
    }

    public void setSwaying(boolean swaying) {
        // Setters touch no timer or cooldown. m_8119_ clears a flag only when that flag's own
        // timer steps to zero.
        this.f_19804_.m_135381_(DATA_SWAYING, swaying);
    }

    public boolean isThreatDisplay() {
        return this.f_19804_.m_135370_(DATA_THREAT_DISPLAY);
    }

    public void setThreatDisplay(boolean threat) {
        this.f_19804_.m_135381_(DATA_THREAT_DISPLAY, threat);
    }

    public boolean isFrozen() {
        return this.f_19804_.m_135370_(DATA_FROZEN);
    }

    public void setFrozen(boolean frozen) {
        this.f_19804_.m_135381_(DATA_FROZEN, frozen);
    }

    public boolean isFeeding() {
        return this.f_19804_.m_135370_(DATA_FEEDING);
    }

    public void setFeeding(boolean feeding) {
        this.f_19804_.m_135381_(DATA_FEEDING, feeding);
    }

    public boolean isGrooming() {
        return this.f_19804_.m_135370_(DATA_GROOMING);
    }

    public void setGrooming(boolean grooming) {
        this.f_19804_.m_135381_(DATA_GROOMING, grooming);
    }

    public boolean isFemale() {
        return this.f_19804_.m_135370_(DATA_IS_FEMALE);
    }

    public void setFemale(boolean female) {
        // Called from m_6518_ and m_7378_; isFemale sees the new value at once.
        this.f_19804_.m_135381_(DATA_IS_FEMALE, female);
    }

    @Override
    public boolean m_6898_(ItemStack stack) {
        return FOOD_ITEMS.test(stack);
    }

    @Nullable
    @Override
    public AgeableMob m_142606_(ServerLevel level, AgeableMob otherParent) {
        // Breeding produces no offspring
        return null;
    }

    public static boolean checkSpinyLeafInsectSpawnRules(EntityType<SpinyLeafInsectEntity> entityType, LevelAccessor level, MobSpawnType spawnType, BlockPos pos, RandomSource random) {
        // Requires a solid block below and enough light
        return level.m_8055_(pos.m_7495_()).m_280296_() && level.m_45524_(pos, 0) > 6;
    }

    @Override
    protected void m_7355_(BlockPos pos, BlockState state) {
        // Moves silently: no step sounds
    }

    // GeckoLib Animation Registration
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // Main movement animation controller
        controllers.add(new AnimationController<>(this, "mainController", 5, this::mainPredicate));

        // Behavior animation controller
        controllers.add(new AnimationController<>(this, "behaviorController", 5, this::behaviorPredicate));
    }

    /**
     * Reads the flags from this rather than from state.getAnimatable(). Every path returns
     * CONTINUE, and swaying shows only when GeckoLib reports no movement.
     */
    private PlayState mainPredicate(AnimationState<SpinyLeafInsectEntity> state) {
        // Priority order: Frozen > Threat Display > Movement > Basic sway > Idle

        if (this.isFrozen()) {
            state.setAnimation(FREEZE_ANIM);
            return PlayState.CONTINUE;
        }

        if (this.isThreatDisplay()) {
            state.setAnimation(THREAT_ANIM);
            return PlayState.CONTINUE;
        }

        // This is GeckoLib's movement flag from the animation state; no velocity threshold of the
        // entity is used here.
        if (state.isMoving()) {
            state.setAnimation(WALK_ANIM);
            return PlayState.CONTINUE;
        }

        if (this.isSwaying()) {
            state.setAnimation(SWAY_ANIM);
            return PlayState.CONTINUE;
        }

        // Default idle animation
        state.setAnimation(IDLE_ANIM);
        return PlayState.CONTINUE;
    }

    /**
     * Runs alongside mainPredicate. Grooming wins when both grooming and feeding are set, which
     * the independent rolls in m_8119_ allow.
     */
    private PlayState behaviorPredicate(AnimationState<SpinyLeafInsectEntity> state) {
        // Secondary behavior animations that can layer over main movement

        if (this.isGrooming()) {
            state.setAnimation(GROOM_ANIM);
            return PlayState.CONTINUE;
        }

        if (this.isFeeding()) {
            state.setAnimation(FEED_ANIM);
            return PlayState.CONTINUE;
        }

        // Let main controller handle if no special behavior
        return PlayState.STOP;
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }
}
