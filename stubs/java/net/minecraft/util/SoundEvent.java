/* Stand-in for Minecraft 1.12.2 SoundEvent (stubs/): plain host behaviour for running bida here, not the game's code. */
package net.minecraft.util;

public class SoundEvent {
    public final ResourceLocation name;

    public SoundEvent(ResourceLocation name) {
        this.name = name;
    }
}
