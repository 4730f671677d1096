/*
 * Tests BurnService.burn and BurnService.health against three kinds of server: the one Game.boot
 * starts, a fresh BidaServer, and a small JDK HttpServer that gives one fixed code and body on
 * every path. burn reports phase names and then a single Result through two callbacks, so the burn
 * helper collects the phases and ticks the game until the result arrives. Tests point the static
 * Config fields at these servers or change limits, and back puts every field back after each test
 * so the order of tests does not matter.
 */
package com.solvavel.bida;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.sun.net.httpserver.HttpServer;

import bidaserver.BidaServer;

/** BurnService against the bida-server stand-in, and against a server answering what a test needs. */
class BurnServiceTest {

    @BeforeAll
    static void boot() throws Exception {
        Game.boot();
    }

    @AfterEach
    void back() {
        // Config is static and shared with the other test classes, so each change a test makes
        // must be undone here.
        Config.serviceUrl = Game.serviceUrl();
        Config.serviceToken = Game.TOKEN;
        Config.audioBaseUrl = "";
        Config.burnTimeoutSeconds = 300;
    }

    /**
     * Waits at most 20 seconds of game ticks and returns the Result; the phases list gets each
     * phase name in the order it is reported.
     */
    private static BurnService.Result burn(String id, List<String> phases) throws InterruptedException {
        AtomicReference<BurnService.Result> done = new AtomicReference<>();
        BurnService.burn(id, phases::add, done::set);
        Game.until(() -> done.get() != null, 20);
        return done.get();
    }

    /** A server whose /healthz and /api/burn answer the given code and body. */
    private static HttpServer answering(int code, String body) throws Exception {
        // Port 0 lets the system pick a free port, and the serviceUrl set below ends in "/".
        HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        s.createContext("/", x -> {
            byte[] b = body.getBytes(StandardCharsets.UTF_8);
            // A length of -1 tells HttpServer that no body follows, which the empty 503 answer
            // needs.
            x.sendResponseHeaders(code, b.length == 0 ? -1 : b.length);
            x.getResponseBody().write(b);
            x.close();
        });
        s.start();
        Config.serviceUrl = "http://127.0.0.1:" + s.getAddress().getPort() + "/";
        return s;
    }

    @Test
    void readyJobGivesItsFieldsAfterQueuedThenWorking() throws Exception {
        // A server of its own, since the stand-in's job for an id ages from its first request in any test.
        HttpServer fresh = BidaServer.start(0, Game.TOKEN, new File("stubs/catalogue"));
        Config.serviceUrl = "http://127.0.0.1:" + fresh.getAddress().getPort();
        List<String> phases = new ArrayList<>();
        BurnService.Result r = burn("bidaTest001", phases);
        assertTrue(r.ok);
        assertEquals("Test Tone A", r.title);
        assertEquals(8, r.duration);
        // With audioBaseUrl empty, the audio URL is serviceUrl, then "/audio/", then the id and
        // ".ogg".
        assertEquals(Config.serviceUrl + "/audio/bidaTest001.ogg", r.audioUrl);
        assertEquals(Arrays.asList("queued", "working"), phases);

        // A base URL set in the config takes the place of the service's own, with only the id and
        // ".ogg" appended.
        Config.audioBaseUrl = "https://cdn.test/audio/";
        assertEquals("https://cdn.test/audio/bidaTest002.ogg", burn("bidaTest002", new ArrayList<>()).audioUrl);
        fresh.stop(0);
    }

    @Test
    void refusedOrUnreachableIsServiceDown() throws Exception {
        // A wrong token and a closed port (port 1) both count as service_down.
        Config.serviceToken = "wrong";
        assertEquals("service_down", burn("bidaTest001", new ArrayList<>()).error);
        Config.serviceUrl = "http://127.0.0.1:1";
        assertEquals("service_down", burn("bidaTest001", new ArrayList<>()).error);
    }

    @Test
    void failedWithoutCodeOrPastTheDeadlineIsDownloadFailed() throws Exception {
        HttpServer s = answering(200, "{\"id\":\"x\",\"status\":\"failed\"}");
        try {
            assertEquals("download_failed", burn("bidaTest001", new ArrayList<>()).error);
        } finally {
            s.stop(0);
        }
        s = answering(200, "{\"id\":\"x\",\"status\":\"working\"}");
        try {
            // A timeout of zero puts a job that still answers "working" past its deadline at once.
            Config.burnTimeoutSeconds = 0;
            assertEquals("download_failed", burn("bidaTest001", new ArrayList<>()).error);
        } finally {
            s.stop(0);
        }
    }

    @Test
    void refusedLinkIsNotYoutube() throws Exception {
        // "short" is not an 11-character id, and burn answers not_youtube.
        assertEquals("not_youtube", burn("short", new ArrayList<>()).error);
    }

    @Test
    void healthAnswersOkHttpOrUnreachable() throws Exception {
        // The server booted by Game.boot answers ok; the 503 server gives "http " plus its code.
        assertEquals("ok", BurnService.health());
        HttpServer s = answering(503, "");
        try {
            assertEquals("http 503", BurnService.health());
        } finally {
            s.stop(0);
        }
        Config.serviceUrl = "http://127.0.0.1:1";
        assertTrue(BurnService.health().startsWith("unreachable ("));
    }
}
