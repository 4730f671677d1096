/*
 * Loads a config file the test writes itself, checking that numbers are clamped, that keys absent
 * from the file get written into it, and that a reload keeps the last value of an entry removed
 * from the file. Config is static, so back boots the game if needed and loads the game's own file
 * again for the test classes that run after.
 */
package com.solvavel.bida;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;

class ConfigTest {

    @AfterAll
    static void back() throws Exception {
        Game.boot();
        Config.load(new File(Game.DIR, "config/bida.cfg"));
    }

    @Test
    void clampsNumbersAndKeepsTheLastValueOfARemovedEntry() throws Exception {
        File file = new File("target/config-test/bida.cfg");
        file.delete();
        file.getParentFile().mkdirs();
        // maxBurns 500 is clamped down to 100 and maxSeconds 1 up to 10; pollTicks is not in the
        // file, and after the load the file contains it.
        Files.write(file.toPath(), "limits {\n    I:maxBurns=500\n    I:maxSeconds=1\n    I:hearRange=20\n}\n".getBytes(StandardCharsets.UTF_8));
        Config.load(file);
        assertEquals(100, Config.maxBurns);
        assertEquals(10, Config.maxSeconds);
        assertTrue(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).contains("pollTicks="));

        // The new file names only maxSeconds, so after the reload maxBurns keeps the 100 from the
        // previous load.
        Files.write(file.toPath(), "limits {\n    I:maxSeconds=120\n}\n".getBytes(StandardCharsets.UTF_8));
        Config.reload();
        assertEquals(120, Config.maxSeconds);
        assertEquals(100, Config.maxBurns);
    }
}
