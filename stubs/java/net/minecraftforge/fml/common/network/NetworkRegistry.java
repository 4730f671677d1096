/* Stand-in for Forge 1.12.2 NetworkRegistry (stubs/): plain host behaviour for running bida here, not Forge's code. */
package net.minecraftforge.fml.common.network;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.network.simpleimpl.SimpleNetworkWrapper;

public enum NetworkRegistry {
    INSTANCE;

    public final Map<String, SimpleNetworkWrapper> channels = new HashMap<>();
    public final Map<String, IGuiHandler> guiHandlers = new HashMap<>();

    public SimpleNetworkWrapper newSimpleChannel(String name) {
        SimpleNetworkWrapper ch = new SimpleNetworkWrapper(name);
        channels.put(name, ch);
        return ch;
    }

    private static String modid(Object mod) {
        return mod instanceof String ? (String) mod : mod.getClass().getAnnotation(Mod.class).modid();
    }

    public void registerGuiHandler(Object mod, IGuiHandler handler) {
        guiHandlers.put(modid(mod), handler);
    }

    /** The server element becomes the player's open container; the connected client shows the client element. */
    public void openGui(EntityPlayer player, Object mod, int id, World world, int x, int y, int z) {
        IGuiHandler h = guiHandlers.get(modid(mod));
        // Called with a client world this opens nothing, whereas Forge shows the client element
        // directly.
        if (h == null || world.field_72995_K) return;
        Object server = h.getServerGuiElement(id, player, world, x, y, z);
        if (!(server instanceof Container)) return;
        // The container gets no window id or listener and no packet is sent, unlike Forge.
        player.field_71070_bA = (Container) server;
        Minecraft mc = Minecraft.func_71410_x();
        if (mc == null || mc.field_71441_e == null) return;
        Object client = h.getClientGuiElement(id, mc.field_71439_g, mc.field_71441_e, x, y, z);
        if (client instanceof GuiScreen) mc.func_147108_a((GuiScreen) client);
    }

    public static class TargetPoint {
        public final int dimension;
        public final double x, y, z, range;

        public TargetPoint(int dimension, double x, double y, double z, double range) {
            this.dimension = dimension; this.x = x; this.y = y; this.z = z; this.range = range;
        }
    }
}
