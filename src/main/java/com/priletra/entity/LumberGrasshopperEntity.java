/*
 * Defines a slow-moving insect mob that hops and puts on a threat display. Each server tick
 * updates two countdowns and may start a threat display when a non-spectator player comes close.
 * Taking damage starts the same display and, if the cooldown allows, an immediate hop. Hops add an
 * impulse along the facing direction and then block further hops for a random cooldown. The synced
 * threatened flag and the ground state choose the animation on the client.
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
import net.minecraft.world.damagesource.DamageSource;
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
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.ai.goal.TemptGoal;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public class LumberGrasshopperEntity extends Animal implements GeoEntity {
    /**
     * Set only on the server; synced so the animation predicate on the client can play THREAT.
     */
    private static final EntityDataAccessor<Boolean> DATA_THREATENED = SynchedEntityData.m_135353_(
            LumberGrasshopperEntity.class,
            EntityDataSerializers.f_135035_);

    /**
     * The single source for both the tempt goal and the food check, so they stay consistent.
     */
    private static final Ingredient FOOD = Ingredient.m_43929_(
            Items.f_42405_,
            Items.f_42404_,
            Items.f_42732_,
            Items.f_42733_,
            Items.f_42575_,
            Items.f_41896_,
            Items.f_41899_,
            Items.f_220178_);

    private static final RawAnimation IDLE = RawAnimation.begin().thenLoop("animation.lumber_grasshopper.idle");
    private static final RawAnimation WALK = RawAnimation.begin().thenLoop("animation.lumber_grasshopper.walk");
    private static final RawAnimation HOP = RawAnimation.begin().thenLoop("animation.lumber_grasshopper.hop");
    private static final RawAnimation THREAT = RawAnimation.begin().thenLoop("animation.lumber_grasshopper.threat");

    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    /**
     * threatTicks counts down the current display and hopCooldown blocks new hops until it reaches
     * 0; both live only on the server.
     */
    private int threatTicks;
    private int hopCooldown;

    public LumberGrasshopperEntity(EntityType<? extends LumberGrasshopperEntity> entityType, Level level) {
        super(entityType, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        // Starts from the base mob attributes rather than the animal set and overrides three
        // values.
        return Mob.m_21552_()
                .m_22268_(Attributes.f_22276_, 6.0D)
                .m_22268_(Attributes.f_22279_, 0.18D)
                .m_22268_(Attributes.f_22277_, 12.0D);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(DATA_THREATENED, false);
    }

    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        // Every goal speed is scaled low to match this creature's slow movement.
        this.f_21345_.m_25352_(1, new PanicGoal(this, 0.34D));
        this.f_21345_.m_25352_(2, new BreedGoal(this, 0.18D));
        this.f_21345_.m_25352_(3, new TemptGoal(this, 0.22D, FOOD, false));
        this.f_21345_.m_25352_(4, new FollowParentGoal(this, 0.18D));
        // An interval of 80 makes wandering attempts infrequent.
        this.f_21345_.m_25352_(5, new RandomStrollGoal(this, 0.16D, 80));
        this.f_21345_.m_25352_(6, new LookAtPlayerGoal(this, Player.class, 5.0F));
        this.f_21345_.m_25352_(7, new RandomLookAroundGoal(this));
    }

    @Override
    public void m_8119_() {
        // Runs on every tick rather than in aiStep; the client leaves after the superclass tick,
        // so the timers and random rolls are server-only.
        super.m_8119_();

        if (this.m_9236_().f_46443_) {
            return;
        }

        if (this.hopCooldown > 0) {
            this.hopCooldown--;
        }

        // The flag clears only at the tick the counter reaches exactly 0, so a display restarted
        // mid-countdown simply runs its new length.
        if (this.threatTicks > 0) {
            this.threatTicks--;

            if (this.threatTicks == 0) {
                this.setThreatened(false);
            }
        }

        // Returns the nearest player within 2.5 blocks, or null.
        Player player = this.m_9236_().m_45930_(this, 2.5D);

        // A close player triggers a display at a 1-in-80 chance per tick, but only when none is
        // already showing.
        if (player != null && !player.m_5833_() && !this.isThreatened() && this.f_19796_.m_188503_(80) == 0) {
            this.startThreatDisplay();
        }

        // A spontaneous hop needs ground contact, an expired cooldown and a 1-in-240 roll.
        if (this.m_20096_() && this.hopCooldown == 0 && this.f_19796_.m_188503_(240) == 0) {
            this.hopForward();
        }
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // The reaction runs only if the superclass actually applied the damage, and only on the
        // server.
        boolean damaged = super.m_6469_(source, amount);

        if (damaged && !this.m_9236_().f_46443_) {
            // Unlike the proximity trigger, this restarts the display even if one is already
            // running.
            this.startThreatDisplay();

            if (this.m_20096_() && this.hopCooldown == 0) {
                this.hopForward();
            }
        }

        return damaged;
    }

    /**
     * The display lasts 60 + 0..39, that is 60 to 99 ticks.
     */
    private void startThreatDisplay() {
        this.setThreatened(true);
        this.threatTicks = 60 + this.f_19796_.m_188503_(40);
    }

    // Leap along the facing direction and start the hop cooldown
    private void hopForward() {
        // The look vector supplies the horizontal direction; its vertical part is ignored.
        Vec3 direction = this.m_20154_();

        // The impulse is added to the current velocity. Facing along +X, it adds (0.28, 0.46, 0);
        // the vertical 0.46 is the same whatever the pitch.
        this.m_20256_(this.m_20184_().m_82520_(direction.f_82479_ * 0.28D, 0.46D, direction.f_82481_ * 0.28D));
        // Sets the impulse flag so the new velocity is treated as a push.
        this.f_19812_ = true;
        // The next hop is blocked for 50 to 89 ticks.
        this.hopCooldown = 50 + this.f_19796_.m_188503_(40);
    }

    public boolean isThreatened() {
        return this.f_19804_.m_135370_(DATA_THREATENED);
    }

    private void setThreatened(boolean threatened) {
        this.f_19804_.m_135381_(DATA_THREATENED, threatened);
    }

    @Override
    public boolean m_6898_(ItemStack stack) {
        // Tests against the shared FOOD ingredient.
        return FOOD.test(stack);
    }

    @Nullable
    @Override
    public AgeableMob m_142606_(ServerLevel level, AgeableMob otherParent) {
        // The baby is always a fresh instance of this registered type; the other parent is not
        // consulted.
        return ModEntities.LUMBER_GRASSHOPPER.get().m_20615_(level);
    }

    public static boolean checkLumberGrasshopperSpawnRules(
            EntityType<LumberGrasshopperEntity> entityType,
            LevelAccessor level,
            MobSpawnType spawnType,
            BlockPos pos,
            RandomSource random) {
        // Applies the standard animal spawn check with no extra conditions.
        return Animal.m_218104_(entityType, level, spawnType, pos, random);
    }

    /**
     * Left empty so the mob makes no step sound.
     */
    @Override
    protected void m_7355_(BlockPos pos, BlockState state) {
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // A 3-tick transition blends animation changes.
        controllers.add(new AnimationController<>(this, "main", 3, this::animationPredicate));
    }

    private PlayState animationPredicate(AnimationState<LumberGrasshopperEntity> state) {
        // Being airborne wins over everything, so a hop started during a threat display shows HOP
        // until landing.
        if (!this.m_20096_()) {
            state.setAnimation(HOP);
        } else if (this.isThreatened()) {
            state.setAnimation(THREAT);
        } else if (state.isMoving()) {
            state.setAnimation(WALK);
        } else {
            state.setAnimation(IDLE);
        }

        return PlayState.CONTINUE;
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }
}
