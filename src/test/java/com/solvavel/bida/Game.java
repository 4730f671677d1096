package com.solvavel.bida;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import com.sun.net.httpserver.HttpServer;

import bidaserver.BidaServer;
import host.Host;
import net.minecraft.client.audio.SoundHandler;
import net.minecraft.client.audio.SoundManager;
import net.minecraft.command.ICommandSender;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.ITextComponent;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import net.minecraftforge.fml.relauncher.ReflectionHelper;
import net.minecraftforge.fml.relauncher.Side;
import paulscode.sound.SoundSystem;

/** Starts the host stand-in once for every test, as the README's start does, with bida-server's stand-in beside it. */
final class Game {
    static final String TOKEN = "test-token";
    static final File DIR = new File("target/test-game");
    static HttpServer service;

    private Game() {
    }

    static synchronized void boot() throws Exception {
        if (Host.server != null) return;
        service = BidaServer.start(0, TOKEN, new File("stubs/catalogue"));
        File cfg = new File(DIR, "config/bida.cfg");
        cfg.delete();
        cfg.getParentFile().mkdirs();
        Files.write(cfg.toPath(), ("service {\n    S:serviceUrl=" + serviceUrl() + "\n    S:serviceToken=" + TOKEN
                + "\n    I:pollTicks=10\n}\n").getBytes(StandardCharsets.UTF_8));
        Host.boot(Side.CLIENT, DIR);
    }

    static String serviceUrl() {
        return "http://127.0.0.1:" + service.getAddress().getPort();
    }

    /** What commands told the console, later answers included, since the last command. */
    static final List<String> SAID = new CopyOnWriteArrayList<>();
    private static final ICommandSender CONSOLE = new ICommandSender() {
        @Override
        public void func_145747_a(ITextComponent message) {
            SAID.add(message.func_150260_c());
        }

        @Override
        public boolean func_70003_b(int permission, String command) {
            return true;
        }
    };

    /** Runs a command as the console does and returns what it was told at once, one line each. */
    static String command(String line) {
        SAID.clear();
        Host.server.executeCommand(CONSOLE, line);
        return String.join("\n", SAID);
    }

    /** Ticks the game until the condition holds, for at most the given seconds. */
    static void until(BooleanSupplier done, int seconds) throws InterruptedException {
        long end = System.currentTimeMillis() + seconds * 1000L;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            Host.tick();
            Thread.sleep(10);
        }
    }

    /** A music disc, burned with the catalogue's audio URL for the id unless the id is null. */
    static ItemStack disc(String id, String title, int seconds) {
        ItemStack disc = new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation("minecraft:record_13")));
        if (id != null) Disc.burn(disc, id, title, seconds, serviceUrl() + "/audio/" + id + ".ogg");
        return disc;
    }

    /** Puts the stack in the player's hand. */
    static void hold(ItemStack stack) {
        Host.player.field_71071_by.field_70461_c = 0;
        Host.player.field_71071_by.func_70299_a(0, stack);
    }

    /** The client's sound system, where Audio finds it. */
    static SoundSystem sound() {
        SoundManager manager = ReflectionHelper.getPrivateValue(SoundHandler.class, Host.mc.func_147118_V(), "field_147694_f");
        return ReflectionHelper.getPrivateValue(SoundManager.class, manager, "field_148620_e");
    }

    /** The name Audio gives a block's source in the sound system. */
    static String source(BlockPos pos) {
        return "bida:" + pos.func_177986_g();
    }
}
