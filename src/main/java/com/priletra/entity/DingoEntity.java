/*
 * Gives a GeckoLib-animated Animal a single piece of custom state: a synced howling flag. In the
 * server-side m_8107_ (where f_46443_ is false), tickHowling may start a howl when the mob is on
 * ground, almost motionless and m_46462_ holds. It then keeps the flag on for 70 steps while
 * halting navigation. The animation predicate reads the same flag through isHowling and plays HOWL
 * ahead of any movement animation. m_8097_ must define DATA_HOWLING before either side reads or
 * writes it.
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
import net.minecraft.world.entity.ai.goal.AvoidEntityGoal;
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

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public class DingoEntity extends Animal implements GeoEntity {

	/**
	 * Synced boolean that m_8097_ defaults to false. Only tickHowling changes it; isHowling and
	 * the animation predicate read it.
	 */
	private static final EntityDataAccessor<Boolean> DATA_HOWLING = SynchedEntityData.m_135353_(DingoEntity.class, EntityDataSerializers.f_135035_);

	/**
	 * Built once and shared by every instance. IDLE, WALK and RUN loop, while HOWL uses thenPlay
	 * and so plays through once instead of repeating.
	 */
	private static final RawAnimation IDLE = RawAnimation.begin().thenLoop("animation.dingo.idle");
	private static final RawAnimation WALK = RawAnimation.begin().thenLoop("animation.dingo.walk");
	private static final RawAnimation RUN = RawAnimation.begin().thenLoop("animation.dingo.run");
	private static final RawAnimation HOWL = RawAnimation.begin().thenPlay("animation.dingo.howl");

	private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
	/**
	 * Lives only in this field and not in synced data. It is set to 70 when a howl starts and only
	 * counted down while DATA_HOWLING is true.
	 */
	private int howlTicks;

	public DingoEntity(EntityType<? extends DingoEntity> entityType, Level level) {
		super(entityType, level);
	}

	public static AttributeSupplier.Builder createAttributes() {
		return Animal.m_21552_().m_22268_(Attributes.f_22276_, 20.0).m_22268_(Attributes.f_22279_, 0.32).m_22268_(Attributes.f_22277_, 20.0);
	}

	@Override
	protected void m_8097_() {
		super.m_8097_();
		this.f_19804_.m_135372_(DATA_HOWLING, false);
	}

	@Override
	protected void m_8099_() {
		// Priorities run from 0 to 8, and the goal selector prefers the lower number. Floating,
		// panicking and keeping away from players therefore come before breeding, tempting and
		// idle wandering.
		this.f_21345_.m_25352_(0, new FloatGoal(this));
		this.f_21345_.m_25352_(1, new PanicGoal(this, 1.55));
		this.f_21345_.m_25352_(2, new AvoidEntityGoal<Player>(this, Player.class, 9.0F, 1.1, 1.4));
		this.f_21345_.m_25352_(3, new BreedGoal(this, 1.0));
		// The tempting items are the same four that m_6898_ accepts, so a change to one list must
		// be mirrored in the other. The final false means sudden player movement does not scare it
		// off.
		this.f_21345_.m_25352_(4, new TemptGoal(this, 1.05, Ingredient.m_43929_(Items.f_42697_, Items.f_42581_, Items.f_42658_, Items.f_42579_), false));
		this.f_21345_.m_25352_(5, new FollowParentGoal(this, 1.15));
		this.f_21345_.m_25352_(6, new WaterAvoidingRandomStrollGoal(this, 1.0));
		this.f_21345_.m_25352_(7, new LookAtPlayerGoal(this, Player.class, 10.0F));
		this.f_21345_.m_25352_(8, new RandomLookAroundGoal(this));
	}

	@Override
	public void m_8107_() {
		super.m_8107_();
		if (!this.m_9236_().f_46443_) {
			this.tickHowling();
		}
	}

	private void tickHowling() {
		if (this.isHowling()) {
			// m_26573_ on m_21573_() runs on every howling step so the mob stays put. The early
			// return stops a new howl from being rolled until this one ends.
			this.m_21573_().m_26573_();

			// The decrement comes first, so howlTicks goes from 70 to 69 on the first step after
			// the start and reaches 0 on the 70th step. That step clears the flag, so a howl lasts
			// 70 steps.
			if (--this.howlTicks <= 0) {
				this.f_19804_.m_135381_(DATA_HOWLING, false);
			}
			return;
		}

		// The threshold of 0.001 is far below the 0.035 that the animation predicate uses for
		// running. A mob walking slowly therefore cannot start a howl.
		boolean standingStill = this.m_20096_() && this.m_20184_().m_165925_() < 0.001;
		if (standingStill && this.m_9236_().m_46462_() && this.f_19796_.m_188503_(900) == 0) {
			this.f_19804_.m_135381_(DATA_HOWLING, true);
			this.howlTicks = 70;
			// Pitch is 0.82 plus a tenth of m_188501_(). For example, 0.5 gives 0.82 + 0.05 =
			// 0.87.
			this.m_5496_(SoundEvents.f_12620_, 0.9F, 0.82F + this.f_19796_.m_188501_() * 0.1F);
		}
	}

	public boolean isHowling() {
		return this.f_19804_.m_135370_(DATA_HOWLING);
	}

	@Override
	public boolean m_6898_(ItemStack stack) {
		return stack.m_150930_(Items.f_42697_) || stack.m_150930_(Items.f_42581_) || stack.m_150930_(Items.f_42658_) || stack.m_150930_(Items.f_42579_);
	}

	@Nullable
	@Override
	public AgeableMob m_142606_(ServerLevel level, AgeableMob otherParent) {
		// Builds a fresh instance from the registered type in the given level. otherParent is not
		// consulted.
		return ModEntities.DINGO.get().m_20615_(level);
	}

	public static boolean checkDingoSpawnRules(EntityType<DingoEntity> type, LevelAccessor level, MobSpawnType spawnType, BlockPos pos, RandomSource random) {
		// Adds no conditions of its own: the result is whatever Animal.m_218104_ returns for the
		// same arguments.
		return Animal.m_218104_(type, level, spawnType, pos, random);
	}

	@Nullable
	@Override
	protected SoundEvent m_7515_() {
		// Yields f_12617_ only when m_188503_(4) returns 0, and null otherwise.
		return this.f_19796_.m_188503_(4) == 0 ? SoundEvents.f_12617_ : null;
	}

	@Override
	protected SoundEvent m_7975_(DamageSource damageSource) {
		return SoundEvents.f_12621_;
	}

	@Override
	protected SoundEvent m_5592_() {
		return SoundEvents.f_12618_;
	}

	@Override
	protected void m_7355_(BlockPos pos, BlockState state) {
		this.m_5496_(SoundEvents.f_12624_, 0.15F, 1.0F);
	}

	@Override
	protected float m_6431_(Pose pose, EntityDimensions dimensions) {
		// Ignores the pose and scales f_20378_ by 0.82, so a value of 1.0 gives 0.82.
		return dimensions.f_20378_ * 0.82F;
	}

	private PlayState animationPredicate(AnimationState<DingoEntity> state) {
		// Howling overrides movement. RUN needs isMoving plus m_165925_ of m_20184_() above 0.035,
		// so 0.02 while moving gives WALK. The method always returns CONTINUE, so the controller
		// never stops.
		if (this.isHowling()) {
			state.setAnimation(HOWL);
		} else if (state.isMoving() && this.m_20184_().m_165925_() > 0.035) {
			state.setAnimation(RUN);
		} else if (state.isMoving()) {
			state.setAnimation(WALK);
		} else {
			state.setAnimation(IDLE);
		}
		return PlayState.CONTINUE;
	}

	@Override
	public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
		// One controller named "controller", driven by animationPredicate, with a 4-tick
		// transition whenever the chosen animation changes.
		controllers.add(new AnimationController<>(this, "controller", 4, this::animationPredicate));
	}

	@Override
	public AnimatableInstanceCache getAnimatableInstanceCache() {
		return this.cache;
	}
}
