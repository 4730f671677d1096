/* Stand-in for Minecraft 1.12.2 SoundEvents (stubs/): plain host behaviour for running bida here, not the game's code. */
package net.minecraft.init;

import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;

public class SoundEvents {
    public static final SoundEvent field_187561_bM = event("block.glass.break");
    public static final SoundEvent field_187685_dH = event("block.note.hat");
    public static final SoundEvent field_187682_dG = event("block.note.harp");
    public static final SoundEvent field_187698_i = event("block.anvil.use");
    public static final SoundEvent field_187802_ec = event("entity.player.levelup");

    private static SoundEvent event(String name) {
        return new SoundEvent(new ResourceLocation(name));
    }
}
