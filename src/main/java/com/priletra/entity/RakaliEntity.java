/*
 * Defines a GeckoLib-animated Animal with two synced boolean flags: one copied from m_20069_(),
 * and one for a timed foraging state. Each m_8107_ call with f_46443_ false writes both flags into
 * f_19804_ and runs the unsynced foragingTicks countdown. predicate later reads the flags through
 * isSwimmingInWater and isForaging to pick one of four looping clips. m_8097_ must define both
 * entries before m_8107_ or the getters touch them.
 */
package com.priletra.entity;

import com.priletra.init.ModEntities;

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

public class RakaliEntity extends Animal implements GeoEntity {

    /**
     * IS_SWIMMING is copied from m_20069_() on every server-side m_8107_ call. isSwimmingInWater
     * reads this entry, not m_20069_() directly.
     */
    private static final EntityDataAccessor<Boolean> IS_SWIMMING = SynchedEntityData.m_135353_(RakaliEntity.class, EntityDataSerializers.f_135035_);
    /**
     * Synced foraging flag. It is set true only while m_20069_() is true and is cleared by the
     * countdown in m_8107_. predicate ranks it above every other clip.
     */
    private static final EntityDataAccessor<Boolean> IS_FORAGING = SynchedEntityData.m_135353_(RakaliEntity.class, EntityDataSerializers.f_135035_);

    /**
     * Built once and shared by every instance; predicate hands one of these four to the controller
     * on each evaluation.
     */
    private static final RawAnimation IDLE_ANIM =
            RawAnimation.begin().thenLoop("animation.rakali.idle");
    private static final RawAnimation WALK_ANIM =
            RawAnimation.begin().thenLoop("animation.rakali.walk");
    private static final RawAnimation SWIM_ANIM =
            RawAnimation.begin().thenLoop("animation.rakali.swim");
    private static final RawAnimation FORAGE_ANIM =
            RawAnimation.begin().thenLoop("animation.rakali.forage");

    /**
     * Per-instance GeckoLib cache, returned as-is by getAnimatableInstanceCache.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    /**
     * Countdown for the current foraging spell. It is changed only in the f_46443_-false branch of
     * m_8107_ and is never synced, so clients see only IS_FORAGING.
     */
    private int foragingTicks = 0;

    public RakaliEntity(EntityType<? extends RakaliEntity> type, Level level) {
        super(type, level);
        // WATER and WATER_BORDER both get 0.0F through m_21441_, set once per instance at
        // construction.
        this.m_21441_(BlockPathTypes.WATER, 0.0F);
        this.m_21441_(BlockPathTypes.WATER_BORDER, 0.0F);
    }

    public static AttributeSupplier.Builder createAttributes() {
        // Starts from Animal.m_21552_() and sets four attributes; f_22276_ and f_22277_ are
        // separate entries that both happen to be 14.0D.
        return Animal.m_21552_()
                .m_22268_(Attributes.f_22276_, 14.0D)
                .m_22268_(Attributes.f_22279_, 0.24D)
                .m_22268_(Attributes.f_22277_, 14.0D)
                .m_22268_(Attributes.f_22278_, 0.15D);
    }

    @Override
    protected void m_8099_() {
        // Goals are added at ranks 0 to 8. The TemptGoal ingredient lists the same three items
        // that m_6898_ accepts, so changing one list without the other makes the tempting items
        // differ from the accepted ones.
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(1, new PanicGoal(this, 1.35D));
        this.f_21345_.m_25352_(2, new BreedGoal(this, 1.0D));
        this.f_21345_.m_25352_(3, new TemptGoal(this, 1.0D, Ingredient.m_43929_(Items.f_42526_, Items.f_42527_, Items.f_42528_), false));
        this.f_21345_.m_25352_(4, new FollowParentGoal(this, 1.1D));
        this.f_21345_.m_25352_(5, new RandomSwimmingGoal(this, 1.0D, 40));
        this.f_21345_.m_25352_(6, new WaterAvoidingRandomStrollGoal(this, 0.9D));
        this.f_21345_.m_25352_(7, new LookAtPlayerGoal(this, Player.class, 6.0F));
        this.f_21345_.m_25352_(8, new RandomLookAroundGoal(this));
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // Both entries start false. m_8107_, isSwimmingInWater and isForaging all read these
        // entries, so any new flag needs its own m_135372_ here too.
        this.f_19804_.m_135372_(IS_SWIMMING, false);
        this.f_19804_.m_135372_(IS_FORAGING, false);
    }

    @Override
    public void m_8107_() {
        super.m_8107_();
        if (!this.m_9236_().f_46443_) {
            this.f_19804_.m_135381_(IS_SWIMMING, this.m_20069_());

            // A spell starts only while m_20069_() is true, no spell is running, and
            // m_188503_(220) on f_19796_ returns 0. Its length is 35 plus m_188503_(45), so a draw
            // of 10 gives 45.
            if (this.m_20069_() && !isForaging() && this.f_19796_.m_188503_(220) == 0) {
                this.f_19804_.m_135381_(IS_FORAGING, true);
                this.foragingTicks = 35 + this.f_19796_.m_188503_(45);
            }

            // This block also runs in the call that starts a spell, because the flag is read back
            // right after it is set. Each call decrements first, then calls m_26573_ on
            // m_21573_(), then clears the flag once the count reaches 0 or m_20069_() turns false.
            // With a count of 45, the flag clears on the 45th decrement unless m_20069_() goes
            // false sooner.
            if (isForaging()) {
                this.foragingTicks--;
                this.m_21573_().m_26573_();
                if (this.foragingTicks <= 0 || !this.m_20069_()) {
                    this.f_19804_.m_135381_(IS_FORAGING, false);
                }
            }
        }
    }

    public boolean isSwimmingInWater() {
        return this.f_19804_.m_135370_(IS_SWIMMING);
    }

    /**
     * Reads the synced entry, which serves both the tests in m_8107_ and predicate.
     */
    public boolean isForaging() {
        return this.f_19804_.m_135370_(IS_FORAGING);
    }

    @Override
    public boolean m_6898_(ItemStack stack) {
        // Tests the stack against each of the three items with m_150930_; any one match returns
        // true.
        return stack.m_150930_(Items.f_42526_) || stack.m_150930_(Items.f_42527_) || stack.m_150930_(Items.f_42528_);
    }

    @Nullable
    @Override
    public AgeableMob m_142606_(ServerLevel serverLevel, AgeableMob otherParent) {
        // The offspring is always a fresh RAKALI from ModEntities, whatever otherParent is, and
        // nothing is copied from either parent.
        return ModEntities.RAKALI.get().m_20615_(serverLevel);
    }

    public static boolean checkRakaliSpawnRules(
            EntityType<RakaliEntity> type,
            LevelAccessor level,
            MobSpawnType spawnType,
            BlockPos pos,
            RandomSource random) {
        // Passes only if m_280296_() is true for the block at pos.m_7495_() and m_45524_(pos, 0)
        // is above 7. So 8 passes and 7 fails; type, spawnType and random are unused.
        BlockState below = level.m_8055_(pos.m_7495_());
        return below.m_280296_()
                && level.m_45524_(pos, 0) > 7;
    }

    @Nullable
    @Override
    protected SoundEvent m_7515_() {
        // Returns f_11944_ only when m_188503_(5) on f_19796_ gives 0; otherwise it returns null.
        return this.f_19796_.m_188503_(5) == 0 ? SoundEvents.f_11944_ : null;
    }

    @Override
    protected SoundEvent m_7975_(DamageSource damageSource) {
        return SoundEvents.f_11948_;
    }

    @Override
    protected SoundEvent m_5592_() {
        return SoundEvents.f_11946_;
    }

    @Override
    protected void m_7355_(BlockPos pos, BlockState state) {
        // Ignores pos and state and always plays f_12237_ with 0.12F and 1.15F.
        this.m_5496_(SoundEvents.f_12237_, 0.12F, 1.15F);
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
    protected float m_6431_(Pose pose, EntityDimensions dimensions) {
        // Scales f_20378_ by 0.65F, so an f_20378_ of 0.4 gives 0.26; pose is ignored.
        return dimensions.f_20378_ * 0.65F;
    }

    /**
     * Picks one clip per evaluation in fixed precedence: forage, then swim, then walk when
     * state.isMoving(), then idle. A foraging rakali in water therefore shows the forage clip, not
     * the swim clip. CONTINUE is returned in every case.
     */
    private PlayState predicate(AnimationState<RakaliEntity> state) {
        if (isForaging()) {
            state.getController().setAnimation(FORAGE_ANIM);
        } else if (isSwimmingInWater()) {
            state.getController().setAnimation(SWIM_ANIM);
        } else if (state.isMoving()) {
            state.getController().setAnimation(WALK_ANIM);
        } else {
            state.getController().setAnimation(IDLE_ANIM);
        }
        return PlayState.CONTINUE;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // A single controller named "controller", with a transition of 5, runs predicate.
        controllers.add(new AnimationController<>(this, "controller", 5, this::predicate));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }
}
