// Stand-in for net.minecraftforge.common.ForgeSpawnEggItem (Forge 47), with the use of vanilla's SpawnEggItem:
// an egg that names its entity type lazily and puts that mob on the block it is used on.
package net.minecraftforge.common;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.context.UseOnContext;

public class ForgeSpawnEggItem extends Item {
    private final Supplier<? extends EntityType<? extends Mob>> typeSupplier;
    private final int backgroundColor;
    private final int highlightColor;

    public ForgeSpawnEggItem(Supplier<? extends EntityType<? extends Mob>> type, int backgroundColor, int highlightColor,
                             Item.Properties properties) {
        super(properties);
        this.typeSupplier = type;
        this.backgroundColor = backgroundColor;
        this.highlightColor = highlightColor;
    }

    /** getColor: the base colour for tint 0, the spots for tint 1 */
    public int m_43211_(int tintIndex) {
        return tintIndex == 0 ? backgroundColor : highlightColor;
    }

    /** getType */
    public EntityType<?> m_43228_(CompoundTag tag) {
        return typeSupplier.get();
    }

    /** useOn: on the server, a new mob of the egg's type stands on top of the block clicked */
    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        if (!(context.m_43725_() instanceof ServerLevel level))
            return InteractionResult.SUCCESS;
        Entity entity = m_43228_(null).m_20615_(level);
        if (entity == null)
            return InteractionResult.PASS;
        BlockPos pos = context.m_8083_().m_7494_();
        entity.m_6034_(pos.m_123341_() + 0.5D, pos.m_123342_(), pos.m_123343_() + 0.5D);
        entity.m_6853_(level.m_8055_(pos.m_7495_()).m_280296_());
        if (entity instanceof Mob mob)
            mob.m_6518_(level, new DifficultyInstance(), MobSpawnType.SPAWN_EGG, null, null);
        level.m_7967_(entity);
        return InteractionResult.CONSUME;
    }
}
