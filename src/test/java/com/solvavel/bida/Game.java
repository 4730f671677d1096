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
import net.minecraft.command.ICommandSender;
import net.minecraft.util.text.ITextComponent;
import net.minecraftforge.fml.relauncher.Side;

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
}
