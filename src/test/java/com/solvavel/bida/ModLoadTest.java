package com.solvavel.bida;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.solvavel.bida.client.ClientProxy;

import net.minecraft.item.Item;
import net.minecraft.util.ResourceLocation;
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
        for (String key : new String[]{"serviceUrl", "serviceToken", "audioBaseUrl", "maxBurns", "maxSeconds",
                "hearRange", "pollTicks", "burnTimeoutSeconds"})
            assertTrue(cfg.matches("(?s).*# [^\n]+\n\\s+\\w:" + key + "=.*"), key);
    }
}
