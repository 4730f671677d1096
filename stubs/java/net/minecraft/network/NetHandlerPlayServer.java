/* Stand-in for Minecraft 1.12.2 NetHandlerPlayServer (stubs/): plain host behaviour for running bida here, not the game's code. */
package net.minecraft.network;

import net.minecraft.entity.player.EntityPlayerMP;

/** A connected client's link on the server. */
public class NetHandlerPlayServer {
    public final EntityPlayerMP field_147369_b;

    public NetHandlerPlayServer(EntityPlayerMP player) {
        this.field_147369_b = player;
    }
}
