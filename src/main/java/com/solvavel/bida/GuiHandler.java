/*
 * The GUI handler that Bida.preInit registers: the burner's container on the server and its screen,
 * through the proxy, on the client.
 */
package com.solvavel.bida;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.network.IGuiHandler;

public class GuiHandler implements IGuiHandler {

    @Override
    public Object getServerGuiElement(int id, EntityPlayer player, World world, int x, int y, int z) {
        TileEntity te = world.func_175625_s(new BlockPos(x, y, z));
        if (id == Bida.GUI_BURNER && te instanceof TileBurner)
            return new ContainerBurner(player.field_71071_by, (TileBurner) te);
        return null;
    }

    @Override
    public Object getClientGuiElement(int id, EntityPlayer player, World world, int x, int y, int z) {
        TileEntity te = world.func_175625_s(new BlockPos(x, y, z));
        if (id == Bida.GUI_BURNER && te instanceof TileBurner)
            return Bida.proxy.burnerGui(player, (TileBurner) te);
        return null;
    }
}
