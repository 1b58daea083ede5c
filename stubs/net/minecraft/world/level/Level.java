// Stand-in for net.minecraft.world.level.Level (Minecraft 1.20.1): blocks by position, block entities, day time,
// light, players and entities, and the sounds played in it (kept so a run can read what happened). No physics.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class Level implements LevelAccessor {
    /** random */
    public final RandomSource f_46441_;
    /** isClientSide */
    public final boolean f_46443_;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    private final Map<BlockPos, Integer> light = new HashMap<>();
    private final List<Entity> entities = new ArrayList<>();
    private final List<Player> players = new ArrayList<>();
    private final List<PlayedSound> sounds = new ArrayList<>();
    private long dayTime;

    /** A sound played at a position, as the game sends it to the players near by. */
    public record PlayedSound(Player except, double x, double y, double z, SoundEvent sound, SoundSource source,
                              float volume, float pitch) {}

    public Level(boolean clientSide, long seed) {
        this.f_46443_ = clientSide;
        this.f_46441_ = RandomSource.m_216335_(seed);
    }

    /** isClientSide */
    public boolean m_5776_() {
        return f_46443_;
    }

    @Override
    public BlockState m_8055_(BlockPos pos) {
        return blocks.getOrDefault(pos, Blocks.f_50016_.m_49966_());
    }

    /** setBlock: an entity block gets its block entity, as placing it in the game does */
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        blocks.put(pos, state);
        blockEntities.remove(pos);
        if (state.m_60734_() instanceof EntityBlock entityBlock) {
            BlockEntity blockEntity = entityBlock.m_142194_(pos, state);
            if (blockEntity != null)
                blockEntities.put(pos, blockEntity);
        }
        return true;
    }

    /** getBlockEntity */
    public BlockEntity m_7702_(BlockPos pos) {
        return blockEntities.get(pos);
    }

    /** Sets the block light at a position (the stand-in's lighting: 15 unless set). */
    public void setLight(BlockPos pos, int level) {
        light.put(pos, level);
    }

    @Override
    public int m_45524_(BlockPos pos, int skyDarken) {
        return Math.max(0, light.getOrDefault(pos, 15) - skyDarken);
    }

    /** getDayTime */
    public long m_46468_() {
        return dayTime;
    }

    /** setDayTime */
    public void m_8615_(long time) {
        this.dayTime = time;
    }

    /** isDay: the sun is up from dawn (23460) to dusk (12542) */
    public boolean m_46461_() {
        long time = m_46468_() % 24000L;
        return time < 12542L || time >= 23460L;
    }

    /** isNight */
    public boolean m_46462_() {
        return !m_46461_();
    }

    /** addFreshEntity */
    public boolean m_7967_(Entity entity) {
        entities.add(entity);
        if (entity instanceof Player player)
            players.add(player);
        return true;
    }

    public List<Entity> getEntities() {
        return entities;
    }

    /** players */
    public List<Player> m_6907_() {
        return players;
    }

    /** getNearestPlayer(entity, maxDistance): the nearest player who is no spectator, within the distance */
    public Player m_45930_(Entity entity, double maxDistance) {
        Player nearest = null;
        double best = -1.0D;
        for (Player player : players) {
            if (player.m_5833_())
                continue;
            double dx = player.m_20185_() - entity.m_20185_();
            double dy = player.m_20186_() - entity.m_20186_();
            double dz = player.m_20189_() - entity.m_20189_();
            double distSqr = dx * dx + dy * dy + dz * dz;
            if ((maxDistance < 0.0D || distSqr < maxDistance * maxDistance) && (best == -1.0D || distSqr < best)) {
                best = distSqr;
                nearest = player;
            }
        }
        return nearest;
    }

    /** playSound */
    public void m_6263_(Player except, double x, double y, double z, SoundEvent sound, SoundSource source,
                        float volume, float pitch) {
        sounds.add(new PlayedSound(except, x, y, z, sound, source, volume, pitch));
    }

    public List<PlayedSound> getPlayedSounds() {
        return sounds;
    }
}
