/*
 * Client side of the proxy: preInit registers the OBJ model domain and client events and sets a
 * default HTTP User-Agent, burnerGui opens the burner screen, and play and stop queue Audio calls
 * on the client thread. A nested subscriber registers the burner's inventory model.
 */
package com.solvavel.bida.client;

import com.solvavel.bida.Bida;
import com.solvavel.bida.CommonProxy;
import com.solvavel.bida.Net;
import com.solvavel.bida.TileBurner;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraftforge.client.event.ModelRegistryEvent;
import net.minecraftforge.client.model.ModelLoader;
import net.minecraftforge.client.model.obj.OBJLoader;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/** Client setup: OBJ models, client events, and audio scheduled on the client thread. */
@SideOnly(Side.CLIENT)
public class ClientProxy extends CommonProxy {

    @Override
    public void preInit() {
        OBJLoader.INSTANCE.addDomain("bida");
        MinecraftForge.EVENT_BUS.register(new ClientEvents());
        // Give HTTP requests of this process a User-Agent, unless the user has set one.
        if (System.getProperty("http.agent") == null) {
            // The property is process-wide, so an existing value is left alone.
            System.setProperty("http.agent", "bida/" + Bida.VERSION + " Minecraft/1.12.2");
        }
    }

    @Override
    public Object burnerGui(EntityPlayer player, TileBurner te) {
        return new GuiBurner(player.field_71071_by, te);
    }

    @Override
    public void play(final Net.MsgPlay msg) {
        // Scheduled rather than run directly so Audio's map and the sound system are used from the
        // client thread, whichever thread calls in.
        Minecraft.func_71410_x().func_152344_a(() -> Audio.play(msg));
    }

    @Override
    public void stop(final Net.MsgStop msg) {
        Minecraft.func_71410_x().func_152344_a(() -> Audio.stop(msg.pos));
    }

    @Mod.EventBusSubscriber(modid = "bida", value = Side.CLIENT)
    public static final class Models {
        @SubscribeEvent
        public static void models(ModelRegistryEvent event) {
            // The burner block's item form gets its model at metadata 0 from the block's registry
            // name with the inventory variant.
            Item burner = Item.func_150898_a(Bida.BURNER);
            ModelLoader.setCustomModelResourceLocation(burner, 0,
                    new ModelResourceLocation(Bida.BURNER.getRegistryName(), "inventory"));
        }
    }
}
