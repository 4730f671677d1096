/* Stand-in for Minecraft 1.12.2 SoundCategory (stubs/): plain host behaviour for running bida here, not the game's code. */
package net.minecraft.util;

public enum SoundCategory {
    MASTER, RECORDS, BLOCKS
}
