/* Stand-in for Minecraft 1.12.2 TileEntity (stubs/): plain host behaviour for running bida here, not the game's code. */
package net.minecraft.tileentity;

import javax.annotation.Nullable;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.play.server.SPacketUpdateTileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.fml.common.registry.GameRegistry;

public class TileEntity {
    protected World field_145850_b;
    protected BlockPos field_174879_c = new BlockPos(0, 0, 0);
    private boolean invalid;

    public World func_145831_w() { return field_145850_b; }
    public void func_145834_a(World world) { field_145850_b = world; }
    public BlockPos func_174877_v() { return field_174879_c; }
    public void func_174878_a(BlockPos pos) { field_174879_c = pos; }

    /**
     * Does nothing here; in the game it marks the chunk as changed so it gets saved, and updates
     * nearby comparators.
     */
    public void func_70296_d() {
    }

    public boolean func_145837_r() { return invalid; }
    public void func_145843_s() { invalid = true; }

    public void onChunkUnload() {
    }

    private NBTTagCompound writeInternal(NBTTagCompound tag) {
        tag.func_74778_a("id", String.valueOf(GameRegistry.tileId(getClass())));
        tag.func_74768_a("x", field_174879_c.func_177958_n());
        tag.func_74768_a("y", field_174879_c.func_177956_o());
        tag.func_74768_a("z", field_174879_c.func_177952_p());
        return tag;
    }

    public NBTTagCompound func_189515_b(NBTTagCompound tag) { return writeInternal(tag); }

    public void func_145839_a(NBTTagCompound tag) {
        field_174879_c = new BlockPos(tag.func_74762_e("x"), tag.func_74762_e("y"), tag.func_74762_e("z"));
    }

    public NBTTagCompound func_189517_E_() { return writeInternal(new NBTTagCompound()); }

    /** As in Forge: the update tag is read through func_145839_a. */
    public void handleUpdateTag(NBTTagCompound tag) { func_145839_a(tag); }

    @Nullable
    public SPacketUpdateTileEntity func_189518_D_() { return null; }

    public void onDataPacket(NetworkManager net, SPacketUpdateTileEntity pkt) {
    }

    public boolean hasCapability(Capability<?> cap, @Nullable EnumFacing side) { return false; }

    @Nullable
    public <T> T getCapability(Capability<T> cap, @Nullable EnumFacing side) { return null; }
}
