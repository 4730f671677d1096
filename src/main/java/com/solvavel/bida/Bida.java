/*
 * Mod entry point. preInit loads Config before anything else, so the startup log and every later
 * reader see the file's values rather than the field defaults. It then sets up networking, the two
 * tile entity types, the GUI handler, the note block and jukebox hooks and the sided proxy. The
 * nested Registry class registers both blocks, plus an item form for the burner alone, and Forge
 * then fills the ObjectHolder fields from those registrations. Server start adds the /bida
 * command, and server stop calls BurnService.shutdown and JukeboxHook.reset.
 */
package com.solvavel.bida;

import net.minecraft.block.Block;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.SidedProxy;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.event.FMLServerStartingEvent;
import net.minecraftforge.fml.common.event.FMLServerStoppingEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.network.NetworkRegistry;
import net.minecraftforge.fml.common.registry.GameRegistry;

import org.apache.logging.log4j.Logger;

/**
 * bida — burn a YouTube song onto a vanilla music disc with the burner
 * block, and have note blocks (and jukeboxes) play it.
 */
@Mod(modid = Bida.MODID, name = Bida.NAME, version = Bida.VERSION)
public class Bida {
    public static final String MODID = "bida";
    public static final String NAME = "bida";
    public static final String VERSION = "0.1.3";

    /**
     * Gui id for the burner, handed to the GUI handler registered in preInit; 0 is the only id
     * declared here.
     */
    public static final int GUI_BURNER = 0;

    /**
     * Forge picks one of these two classes by name depending on the side, so both strings must
     * match existing classes exactly.
     */
    @SidedProxy(clientSide = "com.solvavel.bida.client.ClientProxy", serverSide = "com.solvavel.bida.CommonProxy")
    public static CommonProxy proxy;

    /** Creative tab — icon is the burner. */
    public static final CreativeTabs TAB = new CreativeTabs(MODID) {
        @Override
        public ItemStack func_78016_d() {
            return new ItemStack(BURNER);
        }
    };

    /**
     * Final and null in source; Forge's ObjectHolder injection replaces the value with the block
     * registered under this name, so nothing may read BURNER or NOTE_PLAYER before block
     * registration.
     */
    @GameRegistry.ObjectHolder("bida:burner")
    public static final Block BURNER = null;

    @GameRegistry.ObjectHolder("bida:note_player")
    public static final Block NOTE_PLAYER = null;

    private static Logger log;

    /**
     * Returns null until preInit has run.
     */
    public static Logger log() {
        return log;
    }

    @Mod.EventHandler
    public void preInit(FMLPreInitializationEvent event) {
        log = event.getModLog();
        Config.load(event.getSuggestedConfigurationFile());
        Net.init();
        GameRegistry.registerTileEntity(TileBurner.class, new ResourceLocation(MODID, "burner"));
        GameRegistry.registerTileEntity(TileNotePlayer.class, new ResourceLocation(MODID, "note_player"));
        NetworkRegistry.INSTANCE.registerGuiHandler(this, new GuiHandler());
        MinecraftForge.EVENT_BUS.register(new NoteBlockHook());
        MinecraftForge.EVENT_BUS.register(new JukeboxHook());
        proxy.preInit();
        log.info("bida {}: service={} maxBurns={} maxSeconds={} hearRange={}",
                VERSION, Config.serviceUrl, Config.maxBurns, Config.maxSeconds, Config.hearRange);
        // Only warns: startup continues, and each request then carries an empty bearer token.
        if (Config.serviceToken.isEmpty())
            log.warn("bida: serviceToken is empty in config/bida.cfg — burning will fail with 401 until it is set");
    }

    @Mod.EventHandler
    public void serverStarting(FMLServerStartingEvent event) {
        event.registerServerCommand(new CommandBida());
    }

    @Mod.EventHandler
    public void serverStopping(FMLServerStoppingEvent event) {
        BurnService.shutdown();
        JukeboxHook.reset();
    }

    /** Block and item registry handlers. Only the burner gets an item form. */
    @Mod.EventBusSubscriber(modid = MODID)
    public static final class Registry {

        @SubscribeEvent
        public static void blocks(RegistryEvent.Register<Block> event) {
            event.getRegistry().register(new BlockBurner());
            event.getRegistry().register(new BlockNotePlayer());
        }

        @SubscribeEvent
        public static void items(RegistryEvent.Register<Item> event) {
            // The ItemBlock copies the block's registry name, which works because Forge fires
            // block registration before item registration, so BURNER is already filled here.
            event.getRegistry().register(new ItemBlock(BURNER)
                    .setRegistryName(BURNER.getRegistryName()));
        }
    }
}
