// Stand-in for net.minecraft.world.entity.player.Player (Minecraft 1.20.1): a player in a level, with item cooldowns
// and spectator mode.
package net.minecraft.world.entity.player;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
    private final ItemCooldowns cooldowns = new ItemCooldowns();
    private boolean spectator;

    public Player(Level level) {
        super(EntityType.f_20532_, level);
    }

    @Override
    protected void m_8097_() {
    }

    /** getCooldowns */
    public ItemCooldowns m_36335_() {
        return cooldowns;
    }

    /** isSpectator */
    public boolean m_5833_() {
        return spectator;
    }

    /** The game mode's spectator switch (setGameMode in the game). */
    public void setSpectator(boolean spectator) {
        this.spectator = spectator;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        cooldowns.m_41518_();
    }
}
