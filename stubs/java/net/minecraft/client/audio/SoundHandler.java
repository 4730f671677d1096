/* Stand-in for Minecraft 1.12.2 SoundHandler (stubs/): plain host behaviour for running bida here, not the game's code. */
package net.minecraft.client.audio;

public class SoundHandler {
    private final SoundManager field_147694_f = new SoundManager();
}
