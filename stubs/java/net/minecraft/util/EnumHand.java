/* Stand-in for Minecraft 1.12.2 EnumHand (stubs/): plain host behaviour for running bida here, not the game's code. */
package net.minecraft.util;

public enum EnumHand {
    MAIN_HAND, OFF_HAND
}
