/* Stand-in for Minecraft 1.12.2 EnumFacing (stubs/): plain host behaviour for running bida here, not the game's code. */
package net.minecraft.util;

public enum EnumFacing {
    DOWN, UP, NORTH, SOUTH, WEST, EAST
}
