/*
 * Checks that the booted game holds what the mod registers: burner block and item with the
 * creative tab, the client proxy, the note player tile id, the GUI handler, the network channel
 * and models. It also checks that each config key is written under a "#" comment line. The second
 * test scans the text of every source file under src/main/java with regular expressions to gather
 * translation keys and requires each to have a translation. Because the scan is textual, a key
 * built in a way the patterns do not match is never checked.
 */
package com.solvavel.bida;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.solvavel.bida.client.ClientProxy;

import net.minecraft.item.Item;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.translation.I18n;
import net.minecraftforge.client.model.ModelLoader;
import net.minecraftforge.fml.common.network.NetworkRegistry;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import net.minecraftforge.fml.common.registry.GameRegistry;

class ModLoadTest {

    @BeforeAll
    static void boot() throws Exception {
        Game.boot();
    }

    @Test
    void loadsThroughTheLauncher() throws Exception {
        assertSame(ForgeRegistries.BLOCKS.getValue(new ResourceLocation("bida:burner")), Bida.BURNER);
        assertTrue(Bida.BURNER instanceof BlockBurner);
        assertTrue(Bida.NOTE_PLAYER instanceof BlockNotePlayer);
        Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation("bida:burner"));
        assertSame(item, Item.func_150898_a(Bida.BURNER));
        assertSame(Bida.TAB, item.func_77640_w());
        assertTrue(Bida.proxy instanceof ClientProxy);
        assertEquals(new ResourceLocation("bida:note_player"), GameRegistry.tileId(TileNotePlayer.class));
        assertTrue(NetworkRegistry.INSTANCE.guiHandlers.get("bida") instanceof GuiHandler);
        assertTrue(NetworkRegistry.INSTANCE.channels.containsKey("bida"));
        assertEquals(Collections.emptyList(), ModelLoader.loadModels());

        String cfg = new String(Files.readAllBytes(new File(Game.DIR, "config/bida.cfg").toPath()), StandardCharsets.UTF_8);
        // Each key must follow a line that starts with "# " and then appear indented as a type
        // letter, a colon, the key and "=".
        for (String key : new String[]{"serviceUrl", "serviceToken", "audioBaseUrl", "maxBurns", "maxSeconds",
                "hearRange", "pollTicks", "burnTimeoutSeconds"})
            assertTrue(cfg.matches("(?s).*# [^\n]+\n\\s+\\w:" + key + "=.*"), key);
    }

    /** Every key the sources name: literals, tile names, and each status code behind a "prefix." + code key. */
    @Test
    void everyLangKeyInTheSourcesIsTranslated() throws Exception {
        // This key is built from MODID rather than written as a literal, so the scan cannot find
        // it and it is added by hand.
        Set<String> keys = new TreeSet<>(Collections.singleton("itemGroup." + Bida.MODID));
        Set<String> codes = new TreeSet<>();
        StringBuilder all = new StringBuilder();
        try (Stream<Path> files = Files.walk(Paths.get("src/main/java"))) {
            for (Path p : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".java"))::iterator)
                all.append(new String(Files.readAllBytes(p), StandardCharsets.UTF_8));
        }
        // A literal passed to func_149663_c becomes "tile." plus the literal plus ".name", so
        // "bida.burner" gives "tile.bida.burner.name"; any other "bida." literal is a key as
        // written. The literal must end in a letter or underscore, so a prefix ending in a dot is
        // not taken as a key.
        Matcher m = Pattern.compile("(func_149663_c\\()?\"(bida\\.[a-z_.]*[a-z_])\"").matcher(all);
        while (m.find()) keys.add(m.group(1) != null ? "tile." + m.group(2) + ".name" : m.group(2));
        // Status codes are the literals that follow "fail(", a "Status.NAME, " argument or an
        // "error", argument.
        m = Pattern.compile("(?:fail\\(|Status\\.\\w+, |\"error\", )\"([a-z_]+)\"").matcher(all);
        while (m.find()) codes.add(m.group(1));
        // A "bida.x." prefix joined with a parenthesised expression gets each literal in that
        // expression as an ending; with no literal, every status code found above is used, so
        // "bida.status." plus a code gives "bida.status.service_down".
        m = Pattern.compile("\"(bida\\.[a-z.]+\\.)\" \\+ (\\([^;]*?\\))?").matcher(all);
        while (m.find()) {
            Matcher lit = Pattern.compile("\"(\\w+)\"").matcher(m.group(2) == null ? "" : m.group(2));
            Set<String> ends = new TreeSet<>();
            while (lit.find()) ends.add(lit.group(1));
            for (String end : ends.isEmpty() ? codes : ends) keys.add(m.group(1) + end);
        }
        // Guards the scan itself, since a pattern that stopped matching would leave too few keys
        // and let the loop below pass.
        assertTrue(keys.contains("bida.status.service_down") && keys.contains("bida.bar.queued"), keys.toString());
        // An untranslated key comes back unchanged, so any result equal to the key means a missing
        // translation.
        for (String key : keys)
            assertNotEquals(key, I18n.func_74837_a(key, "x", "y"), key);
    }
}
