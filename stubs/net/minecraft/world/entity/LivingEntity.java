// Stand-in for net.minecraft.world.entity.LivingEntity (Minecraft 1.20.1): attributes from its type's registered
// supplier (none registered: it can't be made, as in the game), health, hands, hurt, and tick running aiStep.
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class LivingEntity extends Entity {
    private final AttributeSupplier attributes;
    private final Map<InteractionHand, ItemStack> hands = new EnumMap<>(InteractionHand.class);
    private float health;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        if (!DefaultAttributes.m_22301_(type))
            throw new IllegalStateException("No attributes registered for entity type " + type);
        this.attributes = DefaultAttributes.m_22297_(type);
        this.health = m_21233_();
    }

    /** getAttributeValue */
    public double m_21133_(Attribute attribute) {
        return attributes.m_22245_(attribute);
    }

    /** getMaxHealth */
    public final float m_21233_() {
        return (float) m_21133_(Attributes.f_22276_);
    }

    /** getHealth */
    public float m_21223_() {
        return health;
    }

    /** setHealth */
    public void m_21153_(float health) {
        this.health = Math.max(0.0F, Math.min(health, m_21233_()));
    }

    /** isAlive */
    public boolean m_6084_() {
        return health > 0.0F;
    }

    /** hurt: takes the amount from health and plays the hurt sound (no armour, no invulnerability ticks) */
    public boolean m_6469_(DamageSource source, float amount) {
        if (!m_6084_() || m_9236_().f_46443_)
            return false;
        m_21153_(health - amount);
        // The game plays these at getSoundVolume() with a randomised voice pitch, but both are 1
        // here, and death doesn't call die.
        SoundEvent sound = health > 0.0F ? m_7975_(source) : m_5592_();
        if (sound != null)
            m_5496_(sound, 1.0F, 1.0F);
        return true;
    }

    /** getHurtSound */
    protected SoundEvent m_7975_(DamageSource source) {
        return null;
    }

    /** getDeathSound */
    protected SoundEvent m_5592_() {
        return null;
    }

    /** getItemInHand */
    public ItemStack m_21120_(InteractionHand hand) {
        return hands.getOrDefault(hand, ItemStack.f_41583_);
    }

    /** setItemInHand */
    public void m_21008_(InteractionHand hand, ItemStack stack) {
        hands.put(hand, stack);
    }

    /** tick: runs aiStep */
    @Override
    public void m_8119_() {
        super.m_8119_();
        m_8107_();
    }

    /** aiStep: the server's AI step */
    public void m_8107_() {
        // The game's aiStep also moves the entity (travel, jumping) on both sides, but here only
        // the server AI step runs.
        if (!m_9236_().f_46443_)
            m_6140_();
    }

    /** serverAiStep */
    protected void m_6140_() {
    }

    /** getWaterSlowDown */
    protected float m_6108_() {
        return 0.8F;
    }

    /** canBreatheUnderwater */
    public boolean m_6040_() {
        return false;
    }

    /** getMobType */
    public MobType m_6336_() {
        return MobType.f_21640_;
    }

    /**
     * Writes nothing, while the game's saves health, attributes and effects, and its read restores
     * them.
     */
    @Override
    public void m_7380_(CompoundTag tag) {
    }

    @Override
    public void m_7378_(CompoundTag tag) {
    }

    @Override
    public boolean m_6094_() {
        return m_6084_();
    }
}
