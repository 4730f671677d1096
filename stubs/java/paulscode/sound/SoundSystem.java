/*
 * Stand-in for paulscode's SoundSystem, the sound library Minecraft 1.12.2 plays through (stubs/). It plays
 * no sound: a streaming source opens its URL and reads the stream on a daemon thread, and as in the library it is
 * playing from when its stream opens until stop, or until reading the stream fails.
 */
package paulscode.sound;

import java.io.InputStream;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SoundSystem {
    private static final class Source {
        final URL url;
        volatile boolean playing;
        volatile boolean stopped;
        volatile float volume = 1f;

        Source(URL url) {
            this.url = url;
        }
    }

    private final Map<String, Source> sources = new ConcurrentHashMap<>();

    public void newStreamingSource(boolean priority, String name, URL url, String identifier, boolean loop,
                                   float x, float y, float z, int attenuation, float distance) {
        sources.put(name, new Source(url));
    }

    public void play(String name) {
        Source s = sources.get(name);
        if (s == null) return;
        System.out.println("[sound system] play " + name + " " + s.url);
        Thread t = new Thread(() -> {
            byte[] buf = new byte[4096];
            try (InputStream in = s.url.openConnection().getInputStream()) {
                synchronized (s) {
                    s.playing = !s.stopped;
                }
                while (s.playing && in.read(buf) >= 0) {
                    // the bytes would go to the sound device
                }
            } catch (Exception e) {
                if (!s.stopped) System.out.println("[sound system] " + name + " failed: " + e);
                s.playing = false;
            }
        }, "sound " + name);
        t.setDaemon(true);
        t.start();
    }

    public boolean playing(String name) {
        Source s = sources.get(name);
        return s != null && s.playing;
    }

    public void stop(String name) {
        Source s = sources.get(name);
        if (s == null) return;
        synchronized (s) {
            s.stopped = true;
            if (s.playing) {
                s.playing = false;
                System.out.println("[sound system] stop " + name);
            }
        }
    }

    public void removeSource(String name) {
        stop(name);
        sources.remove(name);
    }

    public void setVolume(String name, float volume) {
        Source s = sources.get(name);
        if (s != null) s.volume = volume;
    }

    public float volume(String name) {
        Source s = sources.get(name);
        return s == null ? 0 : s.volume;
    }
}
