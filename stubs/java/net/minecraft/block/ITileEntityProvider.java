/* Stand-in for Minecraft 1.12.2 ITileEntityProvider (stubs/): plain host behaviour for running bida here, not the game's code. */
package net.minecraft.block;

import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

public interface ITileEntityProvider {
    TileEntity func_149915_a(World world, int meta);
}
