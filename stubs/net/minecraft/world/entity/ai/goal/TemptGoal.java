// Stand-in for net.minecraft.world.entity.ai.goal.TemptGoal (Minecraft 1.20.1): follows a near player who holds a
// tempting item.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.crafting.Ingredient;

public class TemptGoal extends Goal {
    private final PathfinderMob mob;
    private final Ingredient items;

    public TemptGoal(PathfinderMob mob, double speedModifier, Ingredient items, boolean canScare) {
        this.mob = mob;
        this.items = items;
    }

    /** canUse: a player within 10 blocks holds a tempting item in either hand */
    @Override
    public boolean m_8036_() {
        Player player = mob.m_9236_().m_45930_(mob, 10.0D);
        return player != null && (items.test(player.m_21120_(InteractionHand.MAIN_HAND))
                || items.test(player.m_21120_(InteractionHand.OFF_HAND)));
    }
}
