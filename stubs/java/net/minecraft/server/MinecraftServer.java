/* Stand-in for Minecraft 1.12.2 MinecraftServer (stubs/): plain host behaviour for running bida here, not the game's code. */
package net.minecraft.server;

import java.util.Arrays;
import java.util.Map;
import java.util.Queue;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.minecraft.command.CommandException;
import net.minecraft.command.ICommand;
import net.minecraft.command.ICommandSender;
import net.minecraft.util.IThreadListener;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TextComponentTranslation;
import net.minecraft.world.WorldServer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.gameevent.TickEvent;
import net.minecraftforge.fml.relauncher.Side;

/** The server: one overworld, the registered commands, and the work queued for its next tick. The console is its sender. */
public class MinecraftServer implements ICommandSender, IThreadListener {
    public final WorldServer[] field_71305_c = {new WorldServer(this, 0)};
    public final Map<String, ICommand> commands = new TreeMap<>();
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();

    public WorldServer func_71218_a(int dimension) {
        return field_71305_c[0];
    }

    @Override
    public void func_152344_a(Runnable task) {
        tasks.add(task);
    }

    /** The queued work, then each world between its START and END tick events. */
    public void tick() {
        for (int n = tasks.size(); n > 0; n--) tasks.poll().run();
        for (WorldServer w : field_71305_c) {
            MinecraftForge.EVENT_BUS.post(new TickEvent.WorldTickEvent(Side.SERVER, TickEvent.Phase.START, w));
            w.tick();
            MinecraftForge.EVENT_BUS.post(new TickEvent.WorldTickEvent(Side.SERVER, TickEvent.Phase.END, w));
        }
    }

    /** Runs "name args..." as the command handler does; a CommandException's text goes back to the sender. */
    public void executeCommand(ICommandSender sender, String line) {
        String[] words = line.trim().split(" +");
        ICommand c = commands.get(words[0]);
        if (c == null) {
            sender.func_145747_a(new TextComponentTranslation("Unknown command. Try /help for a list of commands"));
            return;
        }
        if (!c.func_184882_a(this, sender)) {
            sender.func_145747_a(new TextComponentTranslation("You do not have permission to use this command"));
            return;
        }
        try {
            c.func_184881_a(this, sender, Arrays.copyOfRange(words, 1, words.length));
        } catch (CommandException e) {
            sender.func_145747_a(new TextComponentTranslation(e.getMessage(), e.func_74844_a()));
        }
    }

    @Override
    public void func_145747_a(ITextComponent message) {
        System.out.println(message.func_150260_c());
    }

    /** The console may run every command. */
    @Override
    public boolean func_70003_b(int permission, String command) {
        return permission <= 4;
    }
}
