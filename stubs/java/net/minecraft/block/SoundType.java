/* Stand-in for Minecraft 1.12.2 SoundType (stubs/): plain host behaviour for running bida here, not the game's code. */
package net.minecraft.block;

public class SoundType {
    public static final SoundType field_185848_a = new SoundType(); // wood
    public static final SoundType field_185852_e = new SoundType(); // metal
}
