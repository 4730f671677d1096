/* Stand-in for Minecraft 1.12.2 SoundManager (stubs/): plain host behaviour for running bida here, not the game's code. */
package net.minecraft.client.audio;

import paulscode.sound.SoundSystem;

public class SoundManager {
    private final SoundSystem field_148620_e = new SoundSystem();
}
