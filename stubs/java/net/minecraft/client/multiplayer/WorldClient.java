/* Stand-in for Minecraft 1.12.2 WorldClient (stubs/): plain host behaviour for running bida here, not the game's code. */
package net.minecraft.client.multiplayer;

import java.util.Map;

import net.minecraft.block.state.IBlockState;
import net.minecraft.network.play.server.SPacketUpdateTileEntity;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

/** The client's copy of a server world, with tile entities of its own. */
public class WorldClient extends World {
    public WorldClient(int dimension) {
        super(true, dimension);
    }

    /** The chunk arrives: every block, and each tile entity built from its update tag. */
    public void load(World server) {
        time = server.func_82737_E();
        for (Map.Entry<BlockPos, IBlockState> e : server.blocks().entrySet()) func_180501_a(e.getKey(), e.getValue(), 0);
        for (Map.Entry<BlockPos, TileEntity> e : server.tiles().entrySet()) {
            TileEntity mine = tiles.get(e.getKey());
            if (mine != null) mine.handleUpdateTag(e.getValue().func_189517_E_());
        }
    }

    /** A block change, and the update packet of the server's tile entity there. */
    public void receive(BlockPos pos, IBlockState state, TileEntity serverTile) {
        func_180501_a(pos, state, 0);
        TileEntity mine = tiles.get(pos);
        SPacketUpdateTileEntity pkt = serverTile == null ? null : serverTile.func_189518_D_();
        if (mine != null && pkt != null) mine.onDataPacket(null, pkt);
    }
}
