// Stand-in for net.minecraft.world.entity.Entity (Minecraft 1.20.1): position, motion, rotation, on-ground and
// in-water (from the level's fluid there), synced data and sounds. No physics: tick does nothing of its own.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    private static int nextId;
    /** random */
    protected final RandomSource f_19796_ = RandomSource.m_216327_();
    /** entityData */
    protected final SynchedEntityData f_19804_;
    /** hasImpulse */
    public boolean f_19812_;
    /** horizontalCollision */
    public boolean f_19862_;
    private final EntityType<?> type;
    private final Level level;
    private final int id = ++nextId;
    private double x;
    private double y;
    private double z;
    private float yRot;
    private float xRot;
    private Vec3 deltaMovement = Vec3.f_82478_;
    private boolean onGround;
    private boolean swimming;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        // The game's constructor defines Entity's own synched entries first, but here the data is
        // still empty when the subclass hook runs.
        this.f_19804_ = new SynchedEntityData(this);
        this.m_8097_();
    }

    /** defineSynchedData */
    protected abstract void m_8097_();

    /** readAdditionalSaveData */
    public abstract void m_7378_(CompoundTag tag);

    /** addAdditionalSaveData */
    public abstract void m_7380_(CompoundTag tag);

    /** tick */
    public void m_8119_() {
    }

    /** level */
    public Level m_9236_() {
        return level;
    }

    /** getEntityData */
    public SynchedEntityData m_20088_() {
        return f_19804_;
    }

    /** getType */
    public EntityType<?> m_6095_() {
        return type;
    }

    /** getId */
    public int m_19879_() {
        return id;
    }

    /** setPos */
    public void m_6034_(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public double m_20185_() {
        return x;
    }

    public double m_20186_() {
        return y;
    }

    public double m_20189_() {
        return z;
    }

    /** blockPosition */
    public BlockPos m_20183_() {
        return BlockPos.m_274561_(x, y, z);
    }

    /** setYRot */
    public void m_146922_(float yRot) {
        this.yRot = yRot;
    }

    /** setXRot */
    public void m_146926_(float xRot) {
        this.xRot = xRot;
    }

    /** getLookAngle: the unit vector of the entity's pitch (x) and yaw (y), in degrees */
    public Vec3 m_20154_() {
        double pitch = Math.toRadians(xRot);
        double yaw = Math.toRadians(-yRot);
        return new Vec3(Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }

    /** getDeltaMovement */
    public Vec3 m_20184_() {
        return deltaMovement;
    }

    /** setDeltaMovement */
    public void m_20256_(Vec3 motion) {
        this.deltaMovement = motion;
    }

    /** onGround */
    public boolean m_20096_() {
        return onGround;
    }

    /** setOnGround */
    public void m_6853_(boolean onGround) {
        this.onGround = onGround;
    }

    /** isInWater: the level's fluid at the entity's block is water */
    public boolean m_20069_() {
        // Checked at each call from the fluid at the feet block, while the game returns a flag its
        // base tick sets from the bounding box.
        return level.m_6425_(m_20183_()).m_205070_(FluidTags.f_13131_);
    }

    /** isSwimming */
    public boolean m_6069_() {
        // A plain field here, while the game reads swimming from the synched shared flags.
        return swimming;
    }

    /** setSwimming */
    public void m_20282_(boolean swimming) {
        this.swimming = swimming;
    }

    /** distanceTo */
    public float m_20270_(Entity other) {
        double dx = x - other.x;
        double dy = y - other.y;
        double dz = z - other.z;
        return (float) Math.sqrt(dx * dx + dy * dy + dz * dz);
    }

    /** playSound: heard by the players near the entity */
    public void m_5496_(SoundEvent sound, float volume, float pitch) {
        // Plays even for a silent entity, while the game's playSound skips silent ones.
        level.m_6263_(null, x, y, z, sound, m_5720_(), volume, pitch);
    }

    /** getSoundSource */
    public SoundSource m_5720_() {
        return SoundSource.NEUTRAL;
    }

    /** playStepSound */
    protected void m_7355_(BlockPos pos, BlockState state) {
    }

    /** isPushable */
    public boolean m_6094_() {
        return false;
    }

    /** causeFallDamage */
    public boolean m_142535_(float fallDistance, float multiplier, DamageSource source) {
        return false;
    }

    /** getStandingEyeHeight */
    protected float m_6431_(Pose pose, EntityDimensions dimensions) {
        return dimensions.f_20378_ * 0.85F;
    }

}
