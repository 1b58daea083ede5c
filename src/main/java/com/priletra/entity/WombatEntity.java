/*
 * Defines a breedable animal whose server-side tick runs five timed behaviours (digging, sniffing,
 * resting, scratching and grazing) and feeds them to a GeckoLib animation predicate. Each
 * behaviour starts on a random draw when its conditions hold, gets a countdown, and clears when
 * the countdown reaches zero. Later behaviours check the flags left by earlier ones in the same
 * call, so the order of the blocks in m_8107_ decides which behaviours can overlap. The predicate
 * then settles any overlap by a fixed priority.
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
 * The four behaviour flags live in f_19804_ under the accessors below, while isGrazing is a plain
 * field that m_8107_ copies to IS_GRAZING. The predicate reads them all from f_19804_.
 */
public class WombatEntity extends Animal implements GeoEntity {
    
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    
    /**
     * All five entries default to false in m_8097_, which must register them before any read or
     * write.
     */
    private static final EntityDataAccessor<Boolean> IS_DIGGING = SynchedEntityData.m_135353_(
        WombatEntity.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> IS_SNIFFING = SynchedEntityData.m_135353_(
        WombatEntity.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> IS_RESTING = SynchedEntityData.m_135353_(
        WombatEntity.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> IS_SCRATCHING = SynchedEntityData.m_135353_(
        WombatEntity.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> IS_GRAZING = SynchedEntityData.m_135353_(
        WombatEntity.class, EntityDataSerializers.f_135035_);
    
    /**
     * Server-side countdowns, each consulted only while its behaviour is on and reset to a fresh
     * value whenever that behaviour starts again.
     */
    private int diggingTimer = 0;
    private int sniffingTimer = 0;
    private int restingTimer = 0;
    private int scratchingTimer = 0;
    private int grazeTimer = 0;
    
    /**
     * Only grazing keeps a local flag. That flag alone decides whether grazeTimer runs, while
     * isGrazing() returns the synced copy, which is brought up to date only at the end of the
     * server block in m_8107_.
     */
    private boolean isGrazing = false;
    
    private static final RawAnimation IDLE = RawAnimation.begin().thenLoop("animation.wombat.idle");
    private static final RawAnimation WALK = RawAnimation.begin().thenLoop("animation.wombat.walk");
    private static final RawAnimation RUN = RawAnimation.begin().thenLoop("animation.wombat.run");
    private static final RawAnimation DIG = RawAnimation.begin().thenLoop("animation.wombat.dig");
    private static final RawAnimation SNIFF = RawAnimation.begin().thenLoop("animation.wombat.sniff");
    private static final RawAnimation REST = RawAnimation.begin().thenLoop("animation.wombat.rest");
    /**
     * SCRATCH is built with thenPlay and plays once; the other seven clips loop.
     */
    private static final RawAnimation SCRATCH = RawAnimation.begin().thenPlay("animation.wombat.scratch");
    private static final RawAnimation GRAZE = RawAnimation.begin().thenLoop("animation.wombat.graze");

    public WombatEntity(EntityType<? extends Animal> entityType, Level level) {
        super(entityType, level);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(IS_DIGGING, false);
        this.f_19804_.m_135372_(IS_SNIFFING, false);
        this.f_19804_.m_135372_(IS_RESTING, false);
        this.f_19804_.m_135372_(IS_SCRATCHING, false);
        this.f_19804_.m_135372_(IS_GRAZING, false);
    }

    public static AttributeSupplier.Builder createAttributes() {
        // Starts from Mob.m_21552_() and overrides five attributes, two more than
        // CommonMarmosetEntity sets.
        return Mob.m_21552_()
                .m_22268_(Attributes.f_22276_, 20.0)
                .m_22268_(Attributes.f_22279_, 0.22)
                .m_22268_(Attributes.f_22284_, 2.0)
                .m_22268_(Attributes.f_22278_, 0.5)
                .m_22268_(Attributes.f_22277_, 10.0);
    }

    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(1, new PanicGoal(this, 1.6));
        this.f_21345_.m_25352_(2, new BreedGoal(this, 1.0));
        // The tempting ingredient names three items, but m_6898_ also accepts Items.f_42732_, so
        // that fourth item works for m_6898_ without triggering this TemptGoal.
        this.f_21345_.m_25352_(3, new TemptGoal(this, 1.1, Ingredient.m_43929_(Items.f_41864_, Items.f_42405_, Items.f_42619_), false));
        this.f_21345_.m_25352_(4, new FollowParentGoal(this, 1.0));
        this.f_21345_.m_25352_(5, new WaterAvoidingRandomStrollGoal(this, 0.9));
        this.f_21345_.m_25352_(6, new LookAtPlayerGoal(this, Player.class, 5.0F));
        this.f_21345_.m_25352_(7, new RandomLookAroundGoal(this));
    }

    @Override
    public void m_8107_() {
        super.m_8107_();
        
        // Block order matters. Digging is decided first, so the later checks already see a dig
        // started in this call, and the scratching and grazing checks also see a rest started just
        // before them.
        if (!this.m_9236_().f_46443_) {
            // Digging behavior
            if (this.isDigging()) {
                // A behaviour that ends here cannot restart on the same call, because its start
                // check sits in the else branch. With diggingTimer at 1, the flag clears now and a
                // new dig can begin on the next call at the earliest.
                diggingTimer--;
                if (diggingTimer <= 0) {
                    this.setDigging(false);
                }
            } else if (this.f_19796_.m_188503_(300) == 0 && this.m_20096_() && !this.isMoving()) {
                BlockPos below = this.m_20183_().m_7495_();
                if (this.m_9236_().m_8055_(below).m_60713_(Blocks.f_50493_) ||
                    this.m_9236_().m_8055_(below).m_60713_(Blocks.f_50440_) ||
                    this.m_9236_().m_8055_(below).m_60713_(Blocks.f_50546_) ||
                    this.m_9236_().m_8055_(below).m_60713_(Blocks.f_49992_)) {
                    this.setDigging(true);
                    diggingTimer = 100 + this.f_19796_.m_188503_(100);
                }
            }

            // Sniffing behavior
            if (this.isSniffing()) {
                sniffingTimer--;
                if (sniffingTimer <= 0) {
                    this.setSniffing(false);
                }
            } else if (this.f_19796_.m_188503_(250) == 0 && !this.isDigging() && this.m_20096_()) {
                this.setSniffing(true);
                sniffingTimer = 40 + this.f_19796_.m_188503_(60);
            }

            // Resting behavior (more common during day)
            if (this.isResting()) {
                restingTimer--;
                if (restingTimer <= 0) {
                    this.setResting(false);
                }
            } else {
                // Example: an m_46468_() of 37000 leaves 13000 after the modulo, which is not
                // above 13000, so restChance is 400; 37001 leaves 13001, so restChance is 1000. A
                // negative m_46468_() gives a negative remainder, which also takes the 400 path.
                long dayTime = this.m_9236_().m_46468_() % 24000L;
                boolean isNightTime = dayTime > 13000 && dayTime < 23000;
                int restChance = isNightTime ? 1000 : 400;
                
                // Unlike digging, sniffing and scratching, resting ignores m_20096_(); only
                // digging or movement blocks it.
                if (this.f_19796_.m_188503_(restChance) == 0 && !this.isDigging() && !this.isMoving()) {
                    this.setResting(true);
                    restingTimer = 200 + this.f_19796_.m_188503_(200);
                }
            }

            // Scratching behavior
            if (this.isScratching()) {
                scratchingTimer--;
                if (scratchingTimer <= 0) {
                    this.setScratching(false);
                }
            } else if (this.f_19796_.m_188503_(600) == 0 && !this.isDigging() && !this.isResting() && this.m_20096_()) {
                this.setScratching(true);
                scratchingTimer = 30 + this.f_19796_.m_188503_(30);
            }

            // Grazing behavior (chance to graze on grass)
            if (this.isGrazing) {
                grazeTimer--;
                if (grazeTimer <= 0) {
                    this.isGrazing = false;
                }
            } else if (this.f_19796_.m_188503_(200) == 0 && this.m_20096_() && !this.isDigging() && !this.isResting() && !this.isMoving()) {
                BlockPos below = this.m_20183_().m_7495_();
                if (this.m_9236_().m_8055_(below).m_60713_(Blocks.f_50440_)) {
                    this.isGrazing = true;
                    grazeTimer = 60 + this.f_19796_.m_188503_(80);
                }
            }
            // Clients read grazing from synced data, as they do the four flags above.
            this.f_19804_.m_135381_(IS_GRAZING, this.isGrazing);
        }
    }

    /**
     * Compares m_165925_() of m_20184_() to 0.001. The result gates only the starts of dig, rest
     * and graze; the predicate instead uses GeckoLib's state.isMoving() plus its own 0.02 test on
     * the same value.
     */
    private boolean isMoving() {
        return this.m_20184_().m_165925_() > 0.001;
    }

    /**
     * These getter and setter pairs go straight to f_19804_ with no local copy, unlike grazing.
     */
    public boolean isDigging() {
        return this.f_19804_.m_135370_(IS_DIGGING);
    }

    public void setDigging(boolean digging) {
        this.f_19804_.m_135381_(IS_DIGGING, digging);
    }

    public boolean isSniffing() {
        return this.f_19804_.m_135370_(IS_SNIFFING);
    }

    public void setSniffing(boolean sniffing) {
        this.f_19804_.m_135381_(IS_SNIFFING, sniffing);
    }

    public boolean isResting() {
        return this.f_19804_.m_135370_(IS_RESTING);
    }

    public void setResting(boolean resting) {
        this.f_19804_.m_135381_(IS_RESTING, resting);
    }

    public boolean isScratching() {
        return this.f_19804_.m_135370_(IS_SCRATCHING);
    }

    public void setScratching(boolean scratching) {
        this.f_19804_.m_135381_(IS_SCRATCHING, scratching);
    }

    public boolean isGrazing() {
        return this.f_19804_.m_135370_(IS_GRAZING);
    }

    @Override
    public boolean m_6898_(ItemStack stack) {
        return stack.m_150930_(Items.f_41864_) || stack.m_150930_(Items.f_42405_) || stack.m_150930_(Items.f_42619_) || stack.m_150930_(Items.f_42732_);
    }

    /**
     * otherParent is not consulted: the offspring comes from ModEntities.WOMBAT and may be null as
     * annotated.
     */
    @Nullable
    @Override
    public AgeableMob m_142606_(ServerLevel level, AgeableMob otherParent) {
        return ModEntities.WOMBAT.get().m_20615_(level);
    }

    /**
     * Adds no condition of its own and defers wholly to Animal.m_218104_.
     */
    public static boolean checkWombatSpawnRules(EntityType<WombatEntity> entityType,
                                                 LevelAccessor level,
                                                 MobSpawnType spawnType,
                                                 BlockPos pos,
                                                 RandomSource random) {
        return Animal.m_218104_(entityType, level, spawnType, pos, random);
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // Registers a single controller with a 5-tick transition, which asks predicate for the
        // clip to play.
        controllers.add(new AnimationController<>(this, "controller", 5, this::predicate));
    }

    /**
     * Picks by fixed priority REST, SCRATCH, DIG, SNIFF, GRAZE, then movement, so overlapping
     * behaviours show only the highest. For example, a wombat resting and sniffing at once shows
     * REST. Every branch returns CONTINUE.
     */
    private PlayState predicate(AnimationState<WombatEntity> state) {
        WombatEntity entity = state.getAnimatable();
        
        if (entity.isResting()) {
            state.setAnimation(REST);
            return PlayState.CONTINUE;
        } else if (entity.isScratching()) {
            state.setAnimation(SCRATCH);
            return PlayState.CONTINUE;
        } else if (entity.isDigging()) {
            state.setAnimation(DIG);
            return PlayState.CONTINUE;
        } else if (entity.isSniffing()) {
            state.setAnimation(SNIFF);
            return PlayState.CONTINUE;
        } else if (entity.isGrazing()) {
            state.setAnimation(GRAZE);
            return PlayState.CONTINUE;
        } else if (state.isMoving() && entity.m_20184_().m_165925_() > 0.02) {
            state.setAnimation(RUN);
            return PlayState.CONTINUE;
        } else if (state.isMoving()) {
            state.setAnimation(WALK);
            return PlayState.CONTINUE;
        }
        
        state.setAnimation(IDLE);
        return PlayState.CONTINUE;
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }
}
