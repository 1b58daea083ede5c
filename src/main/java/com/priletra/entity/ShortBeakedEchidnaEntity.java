/*
 * Defines a GeckoLib-animated Animal with three mutually exclusive timed states: curled, digging
 * and sniffing. Each state is kept as a plain boolean plus a tick counter. Each m_8107_ call with
 * f_46443_ false runs them in a fixed order: curl start and countdown (driven by distance to the
 * nearest player), dig start and countdown, sniff start and countdown, then a copy of all three
 * booleans into f_19804_. Clients only read the synced entries through isCurled(), isDigging() and
 * isSniffing(), and predicate maps them to clips with curl first. m_8097_ must define the three
 * entries before m_8107_ writes them.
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

public class ShortBeakedEchidnaEntity extends Animal implements GeoEntity {

    /**
     * Per-instance GeckoLib cache, returned by getAnimatableInstanceCache.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    /**
     * Synced mirrors of the plain booleans below, overwritten at the end of every m_8107_ run with
     * f_46443_ false. Inside m_8107_, the bare names isCurled, isDigging and isSniffing are the
     * fields, while the same-named methods read these entries; swapping one for the other would
     * test synced values instead of the current fields.
     */
    private static final EntityDataAccessor<Boolean> IS_CURLED = SynchedEntityData.m_135353_(ShortBeakedEchidnaEntity.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> IS_DIGGING = SynchedEntityData.m_135353_(ShortBeakedEchidnaEntity.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> IS_SNIFFING = SynchedEntityData.m_135353_(ShortBeakedEchidnaEntity.class, EntityDataSerializers.f_135035_);

    /**
     * These are plain fields, written only in m_8107_ when f_46443_ is false. It sends the flags to
     * clients as f_19804_ entries, which predicate reads.
     */
    private int curledTicks = 0;
    private boolean isCurled = false;

    /**
     * Counter and flag for digging; the counter is only meaningful while isDigging is true.
     */
    private int diggingTicks = 0;
    private boolean isDigging = false;

    /**
     * Counter and flag for sniffing; the counter is only meaningful while isSniffing is true.
     */
    private int sniffingTicks = 0;
    private boolean isSniffing = false;

    public ShortBeakedEchidnaEntity(EntityType<? extends ShortBeakedEchidnaEntity> type, Level level) {
        super(type, level);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // All three start false and are rewritten on every server-side m_8107_ call, so these
        // initial values hold only until then.
        this.f_19804_.m_135372_(IS_CURLED, false);
        this.f_19804_.m_135372_(IS_DIGGING, false);
        this.f_19804_.m_135372_(IS_SNIFFING, false);
    }

    public static AttributeSupplier.Builder createAttributes() {
        // Four attributes over Animal.m_21552_(), including f_22284_, which neither RakaliEntity
        // nor SeaMonkeyEntity sets.
        return Animal.m_21552_()
                .m_22268_(Attributes.f_22276_, 12.0D)
                .m_22268_(Attributes.f_22279_, 0.18D)
                .m_22268_(Attributes.f_22284_, 4.0D)
                .m_22268_(Attributes.f_22277_, 12.0D);
    }

    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(1, new PanicGoal(this, 1.2D));
        this.f_21345_.m_25352_(2, new BreedGoal(this, 1.0D));
        // TemptGoal's ingredient holds only f_42591_, while m_6898_ also accepts f_42592_.
        this.f_21345_.m_25352_(3, new TemptGoal(this, 1.0D, Ingredient.m_43929_(Items.f_42591_), false));
        this.f_21345_.m_25352_(4, new FollowParentGoal(this, 1.0D));
        this.f_21345_.m_25352_(5, new WaterAvoidingRandomStrollGoal(this, 0.8D));
        this.f_21345_.m_25352_(6, new LookAtPlayerGoal(this, Player.class, 6.0F));
        this.f_21345_.m_25352_(7, new RandomLookAroundGoal(this));
    }

    @Override
    public void m_8107_() {
        super.m_8107_();
        if (!this.m_9236_().f_46443_) {
            // Looked up once per call and reused by both the curl start test and the uncurl test.
            Player nearestPlayer = this.m_9236_().m_45930_(this, -1.0D);
            // Curling needs the nearest player, searched at any distance so that one past 8.0
            // uncurls it, to be within 3.0. It cancels any dig or sniff, so at most one state is
            // active.
            if (nearestPlayer != null && !isCurled && this.m_20270_(nearestPlayer) < 3.0D) {
                // curledTicks becomes 100 plus m_188503_(100), so a draw of 50 gives 150. The
                // countdown below also runs in this same call, leaving 149.
                isCurled = true;
                curledTicks = 100 + this.f_19796_.m_188503_(100);
                isDigging = false;
                isSniffing = false;
            }

            // While the player stays between 3.0 and 8.0 away, the curl lasts the full count. If
            // the count ends with a player still within 3.0, the start test curls it again on the
            // next call. A null player leaves only the count to end it. m_26573_ on m_21573_() is
            // called on every curled call.
            if (isCurled) {
                curledTicks--;
                this.m_21573_().m_26573_();
                if (curledTicks <= 0 || (nearestPlayer != null && this.m_20270_(nearestPlayer) > 8.0D)) {
                    isCurled = false;
                }
            }

            // Digging starts only when no state is active and m_188503_(200) gives 0; its length
            // is 60 plus m_188503_(80). This runs before the sniff start, so a dig begun in this
            // call blocks sniffing in the same call.
            if (!isCurled && !isDigging && !isSniffing && this.f_19796_.m_188503_(200) == 0) {
                isDigging = true;
                diggingTicks = 60 + this.f_19796_.m_188503_(80);
            }

            // Also runs in the call that started the dig, so a count of 60 is 59 after that call.
            // Only the count or a new curl ends digging.
            if (isDigging) {
                diggingTicks--;
                this.m_21573_().m_26573_();
                if (diggingTicks <= 0) {
                    isDigging = false;
                }
            }

            // Sniffing can start in the same call a dig or curl ended, since those fields were
            // just cleared. Its length is 30 plus m_188503_(40).
            if (!isCurled && !isDigging && !isSniffing && this.f_19796_.m_188503_(150) == 0) {
                isSniffing = true;
                sniffingTicks = 30 + this.f_19796_.m_188503_(40);
            }

            // Unlike curling and digging, sniffing makes no m_21573_() call; only the count ends
            // it, apart from a curl start.
            if (isSniffing) {
                sniffingTicks--;
                if (sniffingTicks <= 0) {
                    isSniffing = false;
                }
            }

            // Clients read the three flags from synced data.
            this.f_19804_.m_135381_(IS_CURLED, isCurled);
            this.f_19804_.m_135381_(IS_DIGGING, isDigging);
            this.f_19804_.m_135381_(IS_SNIFFING, isSniffing);
        }
    }

    /**
     * The getters read f_19804_ and are not called by m_8107_, which works from the fields.
     */
    public boolean isCurled() {
        return this.f_19804_.m_135370_(IS_CURLED);
    }

    public boolean isDigging() {
        return this.f_19804_.m_135370_(IS_DIGGING);
    }

    public boolean isSniffing() {
        return this.f_19804_.m_135370_(IS_SNIFFING);
    }

    @Override
    public boolean m_6898_(ItemStack stack) {
        // Accepts a stack matching either f_41910_ or f_42592_ through m_150930_.
        return stack.m_150930_(Items.f_42591_) || stack.m_150930_(Items.f_42592_);
    }

    @Nullable
    @Override
    public AgeableMob m_142606_(ServerLevel serverLevel, AgeableMob otherParent) {
        // The offspring is always a fresh SHORT_BEAKED_ECHIDNA from ModEntities; otherParent is
        // unused.
        return ModEntities.SHORT_BEAKED_ECHIDNA.get().m_20615_(serverLevel);
    }

    public static boolean checkEchidnaSpawnRules(
            EntityType<ShortBeakedEchidnaEntity> type,
            LevelAccessor level,
            MobSpawnType spawnType,
            BlockPos pos,
            RandomSource random) {
        // Passes all five arguments straight to Animal.m_218104_ and returns its result unchanged.
        return Animal.m_218104_(type, level, spawnType, pos, random);
    }

    @Nullable
    @Override
    protected SoundEvent m_7515_() {
        // Returns f_12233_ only when m_188503_(3) on f_19796_ gives 0; otherwise it returns null.
        return this.f_19796_.m_188503_(3) == 0 ? SoundEvents.f_12233_ : null;
    }

    @Override
    protected SoundEvent m_7975_(DamageSource damageSource) {
        return SoundEvents.f_12235_;
    }

    @Override
    protected SoundEvent m_5592_() {
        return SoundEvents.f_12234_;
    }

    @Override
    protected void m_7355_(BlockPos pos, BlockState state) {
        // Ignores pos and state and always plays f_12237_ with 0.1F and 1.2F.
        this.m_5496_(SoundEvents.f_12237_, 0.1F, 1.2F);
    }

    @Override
    protected float m_6431_(Pose pose, EntityDimensions dimensions) {
        // Scales f_20378_ by 0.6F, so an f_20378_ of 0.5 gives 0.3; pose is ignored.
        return dimensions.f_20378_ * 0.6F;
    }

    /**
     * Checks curl, dig, sniff, moving, then idle, returning at the first match, and builds a new
     * RawAnimation on each evaluation. Only the curl clip uses HOLD_ON_LAST_FRAME, so it stays on
     * its last frame while curled; the others loop.
     */
    private PlayState predicate(AnimationState<ShortBeakedEchidnaEntity> state) {
        if (isCurled()) {
            state.getController().setAnimation(RawAnimation.begin().then("animation.short_beaked_echidna.curl", Animation.LoopType.HOLD_ON_LAST_FRAME));
            return PlayState.CONTINUE;
        }

        if (isDigging()) {
            state.getController().setAnimation(RawAnimation.begin().then("animation.short_beaked_echidna.dig", Animation.LoopType.LOOP));
            return PlayState.CONTINUE;
        }

        if (isSniffing()) {
            state.getController().setAnimation(RawAnimation.begin().then("animation.short_beaked_echidna.sniff", Animation.LoopType.LOOP));
            return PlayState.CONTINUE;
        }

        if (state.isMoving()) {
            state.getController().setAnimation(RawAnimation.begin().then("animation.short_beaked_echidna.waddle", Animation.LoopType.LOOP));
            return PlayState.CONTINUE;
        }

        state.getController().setAnimation(RawAnimation.begin().then("animation.short_beaked_echidna.idle", Animation.LoopType.LOOP));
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
