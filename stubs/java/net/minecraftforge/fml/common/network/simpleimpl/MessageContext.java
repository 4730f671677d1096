/* Stand-in for Forge 1.12.2 MessageContext (stubs/): plain host behaviour for running bida here, not Forge's code. */
package net.minecraftforge.fml.common.network.simpleimpl;

import net.minecraft.network.NetHandlerPlayServer;
import net.minecraftforge.fml.relauncher.Side;

public class MessageContext {
    public final Side side;
    private final NetHandlerPlayServer server;

    public MessageContext(NetHandlerPlayServer server, Side side) {
        this.server = server;
        this.side = side;
    }

    public NetHandlerPlayServer getServerHandler() { return server; }
}
