/*
 * Drives the client's Audio class against the local BidaServer and checks the audio requests that
 * server logs, matched by video id, start value and user agent. Tests play songs either through
 * the world (a note block used with a burned disc) or by handing Audio a play message directly,
 * then tick the game with Game.until until the expected log line or sound-system state shows up.
 * They cover a late join resuming mid-song, duplicate play messages, and how ticks set a source's
 * volume and drop finished sources. BidaServer.LOG is shared by every test that uses this server,
 * so the tests that count lines clear it first.
 */
package com.solvavel.bida;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import bidaserver.BidaServer;
import com.solvavel.bida.client.Audio;
import host.Host;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.math.BlockPos;

/** The client's streams, as bida-server's stand-in sees their requests. */
class AudioTest {

    @BeforeAll
    static void boot() throws Exception {
        Game.boot();
    }

    /**
     * Counts exact matches only, so a request with another start value or user agent string is not
     * counted.
     */
    private static long seen(String id, String start) {
        String line = "audio " + id + " start=" + start + " ua=bida/0.1.3 Minecraft/1.12.2";
        return BidaServer.LOG.stream().filter(line::equals).count();
    }

    /**
     * The audio URL is the server's path for the id plus the given query, so a test can make the
     * URL of an otherwise equal message differ, as "?v=1" does.
     */
    private static Net.MsgPlay play(BlockPos pos, String id, String query, int duration, int elapsed) {
        return new Net.MsgPlay(pos, id, "", Game.serviceUrl() + "/audio/" + id + ".ogg" + query, duration, elapsed);
    }

    @Test
    void aLateJoinResumesAtTheElapsedSecondAndTheSyncOpensNoSecondStream() throws Exception {
        BidaServer.LOG.clear();
        Host.run("setblock 0 1 20 minecraft:noteblock");
        Game.hold(Game.disc("bidaTest002", "B", 12));
        Host.run("use 0 1 20");
        long from = Host.world.func_82737_E();
        // Sixty world ticks are three seconds at twenty ticks a second, which is why the rejoined
        // client is expected to ask for start=3.
        Game.until(() -> Host.world.func_82737_E() - from >= 60, 10);
        Host.leave();
        Host.join();
        // After the rejoin, exactly one request from second 3 and still only one "-" request for
        // this id show that the rejoin added one resumed stream and did not request the song again
        // from the start.
        Game.until(() -> seen("bidaTest002", "3") == 1, 10);
        assertEquals(1, seen("bidaTest002", "-"));
        // The elapsed value of 5 becomes the start of this request.
        Audio.play(play(new BlockPos(1, 1, 20), "bidaTest001", "?v=1", 8, 5));
        Game.until(() -> BidaServer.LOG.contains("audio bidaTest001 start=5 ua=bida/0.1.3 Minecraft/1.12.2"), 10);
    }

    @Test
    void aRepeatOfTheSameDiscIsDroppedAndAnotherDiscReplacesIt() throws Exception {
        BidaServer.LOG.clear();
        BlockPos pos = new BlockPos(2, 1, 20);
        Audio.play(play(pos, "bidaTest001", "", 8, 0));
        // The same id at the same position again must not open a second request, which the count
        // of one at the end checks.
        Audio.play(play(pos, "bidaTest001", "", 8, 0));
        Audio.play(play(pos, "bidaTest002", "", 12, 0));
        Game.until(() -> seen("bidaTest001", "-") > 0 && seen("bidaTest002", "-") > 0, 10);
        // Gives a late duplicate request time to reach the log before the count is taken.
        Thread.sleep(300);
        assertEquals(1, seen("bidaTest001", "-"));
    }

    @Test
    void aStreamIsKeptUntilItIsHeardAndDroppedOnceItStops() throws Exception {
        BlockPos pos = new BlockPos(5, 1, 20);
        String name = Game.source(pos);
        Audio.play(play(pos, "bidaTest001", "", 8, 0));
        // A tick before the stream has been heard keeps the source at full volume.
        Audio.tick();
        assertEquals(1f, Game.sound().volume(name));
        Game.until(() -> Game.sound().playing(name), 10);
        Audio.tick();
        Game.sound().stop(name);
        Game.until(() -> Game.sound().volume(name) == 0, 10);
    }

    @Test
    void tickRemovesExpiredStreamsAndAppliesTheVolume() throws Exception {
        BlockPos expiring = new BlockPos(4, 1, 20);
        String expiringName = Game.source(expiring);
        // Elapsed equals duration (8 of 8), so the song is already over, and ticks should first
        // apply the records volume and then remove the source.
        Audio.play(play(expiring, "bidaTest001", "", 8, 8));
        Host.mc.field_71474_y.func_186712_a(SoundCategory.RECORDS, 0.5f);
        try {
            Game.until(() -> Game.sound().volume(expiringName) == 0.5f, 10);
            Game.until(() -> Game.sound().volume(expiringName) == 0, 10);
            assertFalse(Game.sound().playing(expiringName));
        } finally {
            // Restores the records volume so later tests see sources at full volume.
            Host.mc.field_71474_y.func_186712_a(SoundCategory.RECORDS, 1f);
        }
    }
}
