/* Stand-in for Forge 1.12.2 FMLNetworkEvent (stubs/): plain host behaviour for running bida here, not Forge's code. */
package net.minecraftforge.fml.common.network;

import net.minecraftforge.fml.common.eventhandler.Event;

public class FMLNetworkEvent extends Event {
    public static class ClientDisconnectionFromServerEvent extends FMLNetworkEvent {
    }
}
