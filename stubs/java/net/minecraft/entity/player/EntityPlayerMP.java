/* Stand-in for Minecraft 1.12.2 EntityPlayerMP (stubs/): plain host behaviour for running bida here, not the game's code. */
package net.minecraft.entity.player;

import net.minecraft.network.NetHandlerPlayServer;
import net.minecraft.world.WorldServer;

public class EntityPlayerMP extends EntityPlayer {
    /** The client's link; null while no client is connected. */
    public NetHandlerPlayServer field_71135_a;

    public EntityPlayerMP(WorldServer world, String name) {
        super(world, name);
    }

    public WorldServer func_71121_q() { return (WorldServer) field_70170_p; }
}
