/* Stand-in for Minecraft 1.12.2 SPacketUpdateTileEntity (stubs/): plain host behaviour for running bida here, not the game's code. */
package net.minecraft.network.play.server;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.math.BlockPos;

public class SPacketUpdateTileEntity {
    private final BlockPos pos;
    private final NBTTagCompound nbt;

    public SPacketUpdateTileEntity(BlockPos pos, int type, NBTTagCompound nbt) {
        this.pos = pos;
        this.nbt = nbt;
    }

    public BlockPos func_179823_a() { return pos; }

    public NBTTagCompound func_148857_g() { return nbt; }
}
