// Stand-in for net.minecraft.sounds.SoundEvents (Minecraft 1.20.1): the vanilla sounds the mod plays.
package net.minecraft.sounds;

/**
 * Each field is a bare SoundEvent made from its path and put in no registry, while the game's
 * SoundEvents registers its sounds in the sound-event registry.
 */
public final class SoundEvents {
    public static final SoundEvent f_11754_ = new SoundEvent("entity.chicken.step");
    public static final SoundEvent f_11944_ = new SoundEvent("entity.fox.ambient");
    public static final SoundEvent f_11946_ = new SoundEvent("entity.fox.death");
    public static final SoundEvent f_11948_ = new SoundEvent("entity.fox.hurt");
    public static final SoundEvent f_11988_ = new SoundEvent("block.grass.break");
    public static final SoundEvent f_12179_ = new SoundEvent("entity.panda.ambient");
    public static final SoundEvent f_12180_ = new SoundEvent("entity.panda.death");
    public static final SoundEvent f_12182_ = new SoundEvent("entity.panda.step");
    public static final SoundEvent f_12186_ = new SoundEvent("entity.panda.hurt");
    public static final SoundEvent f_12188_ = new SoundEvent("entity.parrot.ambient");
    public static final SoundEvent f_12189_ = new SoundEvent("entity.parrot.death");
    public static final SoundEvent f_12192_ = new SoundEvent("entity.parrot.hurt");
    public static final SoundEvent f_12226_ = new SoundEvent("entity.parrot.step");
    public static final SoundEvent f_12233_ = new SoundEvent("entity.pig.ambient");
    public static final SoundEvent f_12234_ = new SoundEvent("entity.pig.death");
    public static final SoundEvent f_12235_ = new SoundEvent("entity.pig.hurt");
    public static final SoundEvent f_12237_ = new SoundEvent("entity.pig.step");
    public static final SoundEvent f_12487_ = new SoundEvent("entity.turtle.shamble");
    public static final SoundEvent f_12530_ = new SoundEvent("entity.turtle.ambient_land");
    public static final SoundEvent f_12531_ = new SoundEvent("entity.turtle.death");
    public static final SoundEvent f_12536_ = new SoundEvent("entity.turtle.hurt");
    public static final SoundEvent f_12541_ = new SoundEvent("weather.rain");
    public static final SoundEvent f_12617_ = new SoundEvent("entity.wolf.ambient");
    public static final SoundEvent f_12618_ = new SoundEvent("entity.wolf.death");
    public static final SoundEvent f_12620_ = new SoundEvent("entity.wolf.howl");
    public static final SoundEvent f_12621_ = new SoundEvent("entity.wolf.hurt");
    public static final SoundEvent f_12624_ = new SoundEvent("entity.wolf.step");
    public static final SoundEvent f_144171_ = new SoundEvent("entity.goat.screaming.ambient");

    private SoundEvents() {}
}
