/*
 * Runs /bida subcommands as the console through Game.command and checks the lines they send back,
 * including the result line a burn adds later to Game.SAID.
 */
package com.solvavel.bida;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class CommandBidaTest {

    @BeforeAll
    static void boot() throws Exception {
        Game.boot();
    }

    @Test
    void checkParsesWithoutSending() {
        // check only parses the link, naming the video id and its canonical watch URL.
        assertEquals("video id dQw4w9WgXcQ -> https://www.youtube.com/watch?v=dQw4w9WgXcQ",
                Game.command("bida check https://youtu.be/dQw4w9WgXcQ"));
        assertEquals("not a YouTube video link", Game.command("bida check example.com"));
        assertTrue(Game.command("bida").startsWith("/bida status"));
    }

    @Test
    void reloadReadsTheEditedFile() throws Exception {
        Path cfg = Game.DIR.toPath().resolve("config/bida.cfg");
        String before = new String(Files.readAllBytes(cfg), StandardCharsets.UTF_8);
        try {
            // Sets maxBurns to 7 in the file on disk so that only a reload can make status show
            // it; the finally block writes the old text back and reloads so other tests keep the
            // original values.
            Files.write(cfg, before.replaceAll("I:maxBurns=\\d+", "I:maxBurns=7").getBytes(StandardCharsets.UTF_8));
            Game.command("bida reload");
            assertTrue(Game.command("bida status").contains("maxBurns=7"));
        } finally {
            Files.write(cfg, before.getBytes(StandardCharsets.UTF_8));
            Game.command("bida reload");
        }
    }

    @Test
    void burnReportsTheResultOrRefusesTheLink() throws Exception {
        assertTrue(Game.command("bida burn https://youtu.be/bidaTest002").startsWith("bida: burning bidaTest002"));
        // Game.command cleared SAID, and its first line is the "burning" answer, so a second line
        // means the burn's result has arrived.
        Game.until(() -> Game.SAID.size() > 1, 20);
        assertEquals("bida: ready bidaTest002 \"Test Tone B\" 12 s -> " + Game.serviceUrl() + "/audio/bidaTest002.ogg",
                Game.SAID.get(1));
        Game.command("bida burn https://youtu.be/bidaMissing");
        Game.until(() -> Game.SAID.size() > 1, 20);
        assertEquals("bida: failed bidaMissing: download_failed", Game.SAID.get(1));
        // With no link, burn answers with its usage line.
        assertEquals("usage: /bida burn <url>", Game.command("bida burn"));
        assertEquals("not a YouTube video link", Game.command("bida burn example.com"));
    }
}
