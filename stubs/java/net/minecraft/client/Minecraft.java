/* Stand-in for Minecraft 1.12.2 Minecraft (stubs/): plain host behaviour for running bida here, not the game's code. */
package net.minecraft.client;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.minecraft.client.audio.SoundHandler;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.client.settings.GameSettings;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.IThreadListener;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.gameevent.TickEvent;

/** The client: its world and player while connected, the open screen, settings, sound, and its task queue. */
public class Minecraft implements IThreadListener {
    private static Minecraft instance;

    public WorldClient field_71441_e;
    public EntityPlayer field_71439_g;
    public GuiScreen field_71462_r;
    public final GameSettings field_71474_y = new GameSettings();
    public final FontRenderer field_71466_p = new FontRenderer();
    private final SoundHandler soundHandler = new SoundHandler();
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();

    public Minecraft() {
        instance = this;
    }

    public static Minecraft func_71410_x() { return instance; }

    public SoundHandler func_147118_V() { return soundHandler; }

    /**
     * Always queues the task for the next tick, whereas Minecraft runs it at once when called on
     * the client thread.
     */
    @Override
    public void func_152344_a(Runnable task) { tasks.add(task); }

    /**
     * A null screen simply closes; Minecraft shows the main menu when no world is loaded and sizes
     * screens from the scaled window, not a fixed 427 by 240.
     */
    public void func_147108_a(GuiScreen screen) {
        if (field_71462_r != null) field_71462_r.func_146281_b();
        field_71462_r = screen;
        if (screen != null) screen.func_146280_a(this, 427, 240);
    }

    public void tick() {
        for (int n = tasks.size(); n > 0; n--) tasks.poll().run();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        if (field_71462_r != null) field_71462_r.func_73876_c();
        if (field_71441_e != null) field_71441_e.tick();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }
}
