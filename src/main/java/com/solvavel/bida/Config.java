/*
 * Keeps the mod's settings in public static fields that the rest of the mod reads directly. load
 * must run once with the file before reload; reload re-reads every value, and Forge clamps each
 * number to the given range. The file is saved only when something changed, for example when
 * missing entries were added with their defaults.
 */
package com.solvavel.bida;

import java.io.File;

import net.minecraftforge.common.config.Configuration;

/** bida.cfg — live values; /bida reload re-reads. */
public final class Config {

    private static Configuration cfg;

    public static String serviceUrl = "https://bida.example";
    public static String serviceToken = "";
    public static String audioBaseUrl = "";

    public static int maxBurns = 5;
    public static int maxSeconds = 300;
    public static double hearRange = 64;

    public static int pollTicks = 40;
    public static int burnTimeoutSeconds = 300;

    private Config() {
    }

    public static void load(File file) {
        cfg = new Configuration(file);
        reload();
    }

    /**
     * Uses cfg without a null check, so load must have run first.
     */
    public static void reload() {
        cfg.load();

        // Each field's current value is passed as the default, so an entry removed from the file
        // falls back to the value last loaded rather than to the initialiser.
        serviceUrl = cfg.getString("serviceUrl", "service", serviceUrl,
                "bida-server base URL the Minecraft SERVER calls for /api/burn (no trailing slash)");
        serviceToken = cfg.getString("serviceToken", "service", serviceToken,
                "bearer token for /api/burn (the fleet vault secret bida-token)");
        audioBaseUrl = cfg.getString("audioBaseUrl", "service", audioBaseUrl,
                "base of the audio URLs sent to clients, e.g. https://bida.example/audio/"
                        + " — empty = use the audio_url bida-server reports");

        maxBurns = cfg.getInt("maxBurns", "limits", maxBurns, 1, 100,
                "how many times one disc can be burned; the next attempt shatters it");
        maxSeconds = cfg.getInt("maxSeconds", "limits", maxSeconds, 10, 3600,
                "longest song accepted, seconds");
        // Read through getFloat, so the double is narrowed to float and back; the default is 64
        // and the range 8 to 256.
        hearRange = cfg.getFloat("hearRange", "limits", (float) hearRange, 8, 256,
                "blocks within which a playing note block is heard");

        pollTicks = cfg.getInt("pollTicks", "service", pollTicks, 10, 400,
                "ticks between polls of a burn in progress");
        burnTimeoutSeconds = cfg.getInt("burnTimeoutSeconds", "service", burnTimeoutSeconds, 30, 1800,
                "give up on a burn after this long");

        if (cfg.hasChanged())
            cfg.save();
    }
}
