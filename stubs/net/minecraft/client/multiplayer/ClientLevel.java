// Stand-in for net.minecraft.client.multiplayer.ClientLevel (Minecraft 1.20.1): a client's level, showing the blocks,
// light and time of the server level it is connected to.
package net.minecraft.client.multiplayer;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class ClientLevel extends Level {
    private final Level server;

    public ClientLevel(Level server) {
        super(true, 0L);
        this.server = server;
    }

    @Override
    public BlockState m_8055_(BlockPos pos) {
        return server.m_8055_(pos);
    }

    @Override
    public int m_45524_(BlockPos pos, int skyDarken) {
        return server.m_45524_(pos, skyDarken);
    }

    @Override
    public long m_46468_() {
        return server.m_46468_();
    }
}
