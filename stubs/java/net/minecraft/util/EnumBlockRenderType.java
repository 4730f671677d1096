/* Stand-in for Minecraft 1.12.2 EnumBlockRenderType (stubs/): plain host behaviour for running bida here, not the game's code. */
package net.minecraft.util;

public enum EnumBlockRenderType {
    INVISIBLE, MODEL
}
