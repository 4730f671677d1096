/* Stand-in for Minecraft 1.12.2 NetworkManager (stubs/): plain host behaviour for running bida here, not the game's code. */
package net.minecraft.network;

public class NetworkManager {
}
