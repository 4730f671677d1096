/*
 * Keeps one streaming sound source per block position on the client, driving Minecraft's own sound
 * system reached by reflection. play replaces or drops a repeated stream, builds the source at the
 * block centre from a URL that carries its own connection settings, and records an end time. stop
 * and stopAll tear sources down, and tick, run each client tick, removes finished or expired
 * streams and reapplies the volume. STREAMS is the shared state, and its source names derive from
 * the block position.
 */
package com.solvavel.bida.client;

import com.solvavel.bida.Bida;
import com.solvavel.bida.Config;
import com.solvavel.bida.Net;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.audio.SoundHandler;
import net.minecraft.client.audio.SoundManager;
import net.minecraft.client.settings.GameSettings;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.fml.relauncher.ReflectionHelper;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import paulscode.sound.SoundSystem;
import paulscode.sound.SoundSystemConfig;

/**
 * The client's end of the chain: one streaming source per playing note block.
 *
 * We read the player's own SoundSystem out of Minecraft and drive it directly. Sources sit at
 * block centres with linear attenuation out to {@link Config#hearRange}, and are stopped when
 * their time runs out or they stop playing.
 */
@SideOnly(Side.CLIENT)
public final class Audio {

    private static final class Stream {
        final String source;   // SoundSystem source name
        final String videoId;  // what we asked for, to drop restarts of the same disc
        /** When to give up on this stream. */
        final long endsAt;
        /** When this client started the stream. */
        final long startedAtMs;
        /** Whether the sound system has reported the source playing; until then it may still be opening it. */
        boolean heard;
        Stream(String source, String videoId, long endsAt, long startedAtMs) {
            this.source = source; this.videoId = videoId; this.endsAt = endsAt;
            this.startedAtMs = startedAtMs;
        }
    }

    /**
     * Keyed by block position, so a block has at most one stream; entries are added by play and
     * removed by stop and tick.
     */
    private static final Map<BlockPos, Stream> STREAMS = new HashMap<>();

    private Audio() {}

    /** Minecraft's SoundSystem. Resolved reflectively because the fields holding it are private. */
    private static SoundSystem system() {
        // Resolved again on every call; any failure is logged and yields null, and every caller
        // returns early on null.
        try {
            SoundHandler handler = Minecraft.func_71410_x().func_147118_V();
            SoundManager manager = ReflectionHelper.getPrivateValue(
                    SoundHandler.class, handler, "sndManager", "field_147694_f");
            return ReflectionHelper.getPrivateValue(SoundManager.class, manager, "sndSystem", "field_148620_e");
        } catch (Throwable t) {
            Bida.log().warn("bida: no SoundSystem ({}), streams are off", t.toString());
            return null;
        }
    }

    // ----- play / stop ---------------------------------------------------

    public static void play(Net.MsgPlay msg) {
        Stream old = STREAMS.get(msg.pos);
        // A play broadcast and the sync sent with it both arrive with elapsed 0, and the check
        // below drops the second. A mid-song join has elapsed above 0 and always replaces.
        if (old != null) {
            // A repeat start of the same disc within a second of the last one is ignored;
            // anything else replaces the running stream.
            if (old.videoId.equals(msg.videoId) && msg.elapsed == 0
                    && System.currentTimeMillis() - old.startedAtMs < 1000) return;
            stop(msg.pos);
        }
        // The old stream is already stopped by now, so an empty URL still silences the block.
        if (msg.url == null || msg.url.isEmpty()) return;

        SoundSystem ss = system();
        if (ss == null) return;

        // A stream that joins mid-song asks for its position with a start query parameter.
        String urlText = msg.elapsed > 0
                ? msg.url + (msg.url.contains("?") ? "&" : "?") + "start=" + msg.elapsed
                : msg.url;

        // The name is unique per position, so stop and tick find the source again through the
        // Stream.
        String name = "bida:" + msg.pos.func_177986_g();
        try {
            // Example: elapsed 95 appends ?start=95 to a URL without a query, or &start=95 to one
            // that has one.
            URL url = taggedUrl(urlText);
            ss.newStreamingSource(
                    false, name, url, "bida_" + msg.videoId + ".ogg", false,
                    msg.pos.func_177958_n() + 0.5f, msg.pos.func_177956_o() + 0.5f, msg.pos.func_177952_p() + 0.5f,
                    SoundSystemConfig.ATTENUATION_LINEAR, (float) Config.hearRange);
            ss.setVolume(name, volume());
            ss.play(name);
            // The stream ends after the rest of the song plus two seconds.
            long remaining = Math.max(1, msg.duration - msg.elapsed);
            // Example: a 200 second song joined at 50 leaves 150, so the stream ends 152 s later;
            // an elapsed at or past the duration still gives 1 s plus the grace.
            STREAMS.put(msg.pos, new Stream(name, msg.videoId,
                    System.currentTimeMillis() + remaining * 1000 + 2000,
                    System.currentTimeMillis()));
            Bida.log().info("bida: streaming {} from {} ({} s in)", msg.videoId, msg.pos, msg.elapsed);
        } catch (Throwable t) {
            // A failure leaves nothing in STREAMS, so the next play starts cleanly.
            Bida.log().warn("bida: could not stream {}: {}", urlText, t.toString());
        }
    }

    /** A {@link URL} whose connections carry Bida's User-Agent and timeouts.
     *
     *  The handler has to arrive with the URL, so the connection is opened from the real URL
     *  inside a custom {@link URLStreamHandler}. */
    static URL taggedUrl(String text) throws IOException {
        URL real = new URL(text);
        // The sound library opens the URL itself, so the settings travel in this handler, which
        // opens a connection from the real URL and adds the header and timeouts.
        return new URL(null, text, new URLStreamHandler() {
            @Override
            protected URLConnection openConnection(URL u) throws IOException {
                URLConnection c = real.openConnection();
                c.setRequestProperty("User-Agent", "bida/" + Bida.VERSION + " Minecraft/1.12.2");
                // A dead server should cost us a few seconds, not the world.
                c.setConnectTimeout(10_000);
                c.setReadTimeout(30_000);
                return c;
            }
        });
    }

    public static void stop(BlockPos pos) {
        // Removed from the map before touching the sound system, so the block is forgotten even
        // when the system is unavailable or throws.
        Stream s = STREAMS.remove(pos);
        if (s == null) return;
        SoundSystem ss = system();
        if (ss == null) return;
        try { ss.stop(s.source); ss.removeSource(s.source); } catch (Throwable ignored) {}
    }

    public static void stopAll() {
        // Keys are copied first because stop removes entries, which would break iteration over the
        // live key set.
        for (BlockPos pos : STREAMS.keySet().toArray(new BlockPos[0])) stop(pos);
    }

    // ----- housekeeping --------------------------------------------------

    /** Run once a tick from the client tick handler. */
    public static void tick() {
        if (STREAMS.isEmpty()) return;
        SoundSystem ss = system();
        if (ss == null) return;

        float vol = volume();
        long now = System.currentTimeMillis();
        Iterator<Map.Entry<BlockPos, Stream>> it = STREAMS.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<BlockPos, Stream> e = it.next();

            // A stream past its end time, or no longer playing once it has been heard, is removed.
            boolean on = ss.playing(e.getValue().source);
            if (now > e.getValue().endsAt || (!on && e.getValue().heard)) {
                try { ss.stop(e.getValue().source); ss.removeSource(e.getValue().source); } catch (Throwable ignored) {}
                it.remove();
                continue;
            }
            e.getValue().heard |= on;

            // Reapplied every tick so slider changes affect streams already running.
            ss.setVolume(e.getValue().source, vol);
        }
    }

    private static float volume() {
        // Respect Minecraft's own controls: these floats are what the Options sliders drive.
        GameSettings gs = Minecraft.func_71410_x().field_71474_y;
        // Example: master at 0.5 and records at 0.8 give 0.4.
        return gs.func_186711_a(SoundCategory.MASTER) * gs.func_186711_a(SoundCategory.RECORDS);
    }
}
