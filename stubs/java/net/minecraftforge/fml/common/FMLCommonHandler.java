/* Stand-in for Forge 1.12.2 FMLCommonHandler (stubs/): plain host behaviour for running bida here, not Forge's code. */
package net.minecraftforge.fml.common;

import net.minecraft.server.MinecraftServer;
import net.minecraftforge.fml.relauncher.Side;

/** The launcher sets the side it runs and the server it started. */
public class FMLCommonHandler {
    private static final FMLCommonHandler INSTANCE = new FMLCommonHandler();

    public Side side = Side.SERVER;
    public MinecraftServer server;

    public static FMLCommonHandler instance() { return INSTANCE; }

    public MinecraftServer getMinecraftServerInstance() { return server; }

    public Side getSide() { return side; }
}
