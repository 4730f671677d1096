/* Stand-in for Minecraft 1.12.2 GameSettings (stubs/): plain host behaviour for running bida here, not the game's code. */
package net.minecraft.client.settings;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.util.SoundCategory;

public class GameSettings {
    private final Map<SoundCategory, Float> levels = new EnumMap<>(SoundCategory.class);

    public float func_186711_a(SoundCategory category) { return levels.getOrDefault(category, 1f); }

    public void func_186712_a(SoundCategory category, float level) { levels.put(category, level); }
}
