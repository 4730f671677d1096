/* Stand-in for Minecraft 1.12.2 EnumParticleTypes (stubs/): plain host behaviour for running bida here, not the game's code. */
package net.minecraft.util;

public enum EnumParticleTypes {
    REDSTONE, END_ROD, NOTE
}
