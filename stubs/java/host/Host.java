/*
 * Launcher stand-in (stubs/): does Forge's part of loading bida into the Minecraft 1.12.2 stand-in and
 * reads the console, whose verbs stand for the player's hands. Not Forge's or the game's code.
 */
package host;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.imageio.ImageIO;

import org.apache.logging.log4j.LogManager;
import org.lwjgl.input.Keyboard;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.Blocks;
import net.minecraft.init.Bootstrap;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.InventoryHelper;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.NetHandlerPlayServer;
import net.minecraft.server.MinecraftServer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;
import net.minecraftforge.client.event.ModelRegistryEvent;
import net.minecraftforge.client.model.ModelLoader;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.world.BlockEvent;
import net.minecraftforge.event.world.WorldEvent;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.SidedProxy;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.event.FMLServerStartingEvent;
import net.minecraftforge.fml.common.event.FMLServerStoppingEvent;
import net.minecraftforge.fml.common.network.FMLNetworkEvent;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import net.minecraftforge.fml.common.registry.GameRegistry;
import net.minecraftforge.fml.relauncher.Side;

/** Starts the side given (client by default, or "server"), then runs the console's lines between ticks. */
public final class Host {
    public static Side side;
    public static MinecraftServer server;
    public static WorldServer world;
    public static EntityPlayerMP player;
    public static Minecraft mc;
    public static final List<Object> mods = new ArrayList<>();

    private Host() {
    }

    public static void main(String[] args) throws Exception {
        System.setProperty("log4j2.level", "INFO"); // the console shows the mod's INFO lines
        boot(args.length > 0 && args[0].equals("server") ? Side.SERVER : Side.CLIENT,
                new File(System.getProperty("bida.gameDir", "run")));
        BlockingQueue<String> lines = new LinkedBlockingQueue<>();
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8))) {
                for (String l; (l = in.readLine()) != null; ) lines.add(l);
            } catch (Exception e) {
                System.out.println("console: " + e);
            }
            lines.add("stop");
        }, "console");
        reader.setDaemon(true);
        reader.start();
        for (long next = System.nanoTime(); ; ) {
            for (String line; (line = lines.poll()) != null; ) {
                if (line.trim().equals("stop")) {
                    stop();
                    System.exit(0);
                }
                try {
                    run(line);
                } catch (Exception e) {
                    System.out.println("error: " + e);
                }
            }
            tick();
            next += 50_000_000L;
            long sleep = (next - System.nanoTime()) / 1_000_000L;
            if (sleep > 0) Thread.sleep(sleep);
        }
    }

    /** Loads the mods once per process, as Forge does: construction, proxies, preInit, registries, models, server start. */
    public static synchronized void boot(Side s, File gameDir) throws Exception {
        if (server != null) return;
        side = s;
        FMLCommonHandler.instance().side = s;
        Bootstrap.func_151354_b();
        List<Class<?>> classes = scan();
        for (Class<?> c : classes) {
            Mod.EventBusSubscriber sub = c.getAnnotation(Mod.EventBusSubscriber.class);
            if (sub != null && Arrays.asList(sub.value()).contains(s)) MinecraftForge.EVENT_BUS.register(c);
            if (c.isAnnotationPresent(Mod.class)) mods.add(c.getDeclaredConstructor().newInstance());
        }
        for (Object mod : mods)
            for (Field f : mod.getClass().getDeclaredFields()) {
                SidedProxy p = f.getAnnotation(SidedProxy.class);
                if (p != null) f.set(null, Class.forName(s == Side.CLIENT ? p.clientSide() : p.serverSide()).getDeclaredConstructor().newInstance());
            }
        if (s == Side.CLIENT) mc = new Minecraft();
        server = new MinecraftServer();
        FMLCommonHandler.instance().server = server;
        world = server.func_71218_a(0);
        for (Object mod : mods) {
            String modid = mod.getClass().getAnnotation(Mod.class).modid();
            event(mod, new FMLPreInitializationEvent(new File(gameDir, "config"), LogManager.getLogger(modid), modid));
        }
        MinecraftForge.EVENT_BUS.post(new RegistryEvent.Register<>(Block.class, ForgeRegistries.BLOCKS));
        for (Class<?> c : classes) holders(c);
        MinecraftForge.EVENT_BUS.post(new RegistryEvent.Register<>(Item.class, ForgeRegistries.ITEMS));
        for (Class<?> c : classes) holders(c);
        if (s == Side.CLIENT) {
            MinecraftForge.EVENT_BUS.post(new ModelRegistryEvent());
            ModelLoader.loadModels();
        }
        player = new EntityPlayerMP(world, "Player");
        player.func_70107_b(0.5, 1, 0.5);
        world.field_73010_i.add(player);
        for (Object mod : mods) event(mod, new FMLServerStartingEvent(server));
        if (s == Side.CLIENT) join();
    }

    /** The mod classes in the launcher's own class folder, loaded without running their initialisers. */
    private static List<Class<?>> scan() throws Exception {
        Path root = Paths.get(Host.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        List<Class<?>> found = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path p : files.filter(f -> f.toString().endsWith(".class")).collect(Collectors.toList())) {
                String name = root.relativize(p).toString().replace(File.separatorChar, '.');
                Class<?> c = Class.forName(name.substring(0, name.length() - 6), false, Host.class.getClassLoader());
                if (c.isAnnotationPresent(Mod.class) || c.isAnnotationPresent(Mod.EventBusSubscriber.class)) found.add(c);
            }
        }
        return found;
    }

    /** Calls the mod's @Mod.EventHandler methods that take this event. */
    private static void event(Object mod, Object e) throws Exception {
        for (Method m : mod.getClass().getDeclaredMethods())
            if (m.isAnnotationPresent(Mod.EventHandler.class) && m.getParameterTypes()[0].isInstance(e)) {
                try {
                    m.invoke(mod, e);
                } catch (InvocationTargetException x) {
                    throw x.getCause() instanceof Exception ? (Exception) x.getCause() : x;
                }
            }
    }

    /** Sets each @GameRegistry.ObjectHolder field, static final as it is, to what is registered under its name. */
    private static void holders(Class<?> c) throws Exception {
        Field theUnsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
        theUnsafe.setAccessible(true);
        Object unsafe = theUnsafe.get(null);
        Class<?> u = unsafe.getClass();
        for (Field f : c.getDeclaredFields()) {
            GameRegistry.ObjectHolder h = f.getAnnotation(GameRegistry.ObjectHolder.class);
            if (h == null) continue;
            ResourceLocation id = new ResourceLocation(h.value());
            Object v = Block.class.isAssignableFrom(f.getType()) ? ForgeRegistries.BLOCKS.getValue(id) : ForgeRegistries.ITEMS.getValue(id);
            if (v == null) continue;
            Object base = u.getMethod("staticFieldBase", Field.class).invoke(unsafe, f);
            long offset = (Long) u.getMethod("staticFieldOffset", Field.class).invoke(unsafe, f);
            u.getMethod("putObject", Object.class, long.class, Object.class).invoke(unsafe, base, offset, v);
        }
    }

    /** One tick: the server's, then the client's. */
    public static void tick() {
        server.tick();
        if (mc != null && mc.field_71439_g != null) syncSlots(player.field_71070_bA, mc.field_71439_g.field_71070_bA);
        if (mc != null) mc.tick();
    }

    /** As the game's slot packets do: the client's open container gets the server's slot contents that differ. */
    private static void syncSlots(Container from, Container to) {
        if (from == null || to == null || from == to) return;
        for (int i = 0; i < from.field_75151_b.size(); i++) {
            ItemStack have = from.func_75139_a(i).func_75211_c();
            if (!ItemStack.func_77989_b(have, to.func_75139_a(i).func_75211_c())) to.func_75139_a(i).func_75215_d(have.func_77946_l());
        }
    }

    public static void stop() throws Exception {
        for (Object mod : mods) event(mod, new FMLServerStoppingEvent());
    }

    /** The client connects: its world is loaded from the server's, with its player, who shares the server player's inventory. */
    public static void join() {
        WorldClient wc = new WorldClient(0);
        EntityPlayer p = new EntityPlayer(wc, player.func_70005_c_());
        p.field_71071_by = player.field_71071_by;
        p.func_70107_b(player.field_70165_t, player.field_70163_u, player.field_70161_v);
        wc.field_73010_i.add(p);
        mc.field_71441_e = wc;
        mc.field_71439_g = p;
        wc.load(world);
        player.field_71135_a = new NetHandlerPlayServer(player);
    }

    public static void leave() {
        player.field_71135_a = null;
        MinecraftForge.EVENT_BUS.post(new FMLNetworkEvent.ClientDisconnectionFromServerEvent());
        mc.func_147108_a(null);
        MinecraftForge.EVENT_BUS.post(new WorldEvent.Unload(mc.field_71441_e));
        mc.field_71441_e = null;
        mc.field_71439_g = null;
    }

    /** One console line: a /command as the server console sends it, or a verb. */
    public static void run(String line) throws Exception {
        String[] w = line.trim().split(" +");
        if (w[0].startsWith("/")) {
            server.executeCommand(server, line.trim().substring(1));
            return;
        }
        GuiScreen screen = mc == null ? null : mc.field_71462_r;
        ItemStack held = player.func_184586_b(EnumHand.MAIN_HAND);
        switch (w[0]) {
            case "":
                break;
            case "give":
                Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(w[1]));
                if (item == null) throw new IllegalArgumentException("no item " + w[1]);
                player.field_71071_by.func_70441_a(new ItemStack(item, w.length > 2 ? Integer.parseInt(w[2]) : 1));
                break;
            case "hold":
                player.field_71071_by.field_70461_c = Integer.parseInt(w[1]);
                break;
            case "sneak":
                player.func_70095_a(w[1].equals("on"));
                break;
            case "tp":
                player.func_70107_b(Double.parseDouble(w[1]), Double.parseDouble(w[2]), Double.parseDouble(w[3]));
                if (mc != null && mc.field_71439_g != null) mc.field_71439_g.func_70107_b(player.field_70165_t, player.field_70163_u, player.field_70161_v);
                break;
            case "inv":
                for (int i = 0; i < player.field_71071_by.func_70302_i_(); i++)
                    if (!player.field_71071_by.func_70301_a(i).func_190926_b())
                        System.out.println("[inv] " + i + ": " + player.field_71071_by.func_70301_a(i));
                break;
            case "tooltip":
                List<String> tip = new ArrayList<>(Arrays.asList(String.valueOf(held.func_77973_b())));
                MinecraftForge.EVENT_BUS.post(new ItemTooltipEvent(held, mc.field_71439_g, tip));
                for (String t : tip) System.out.println("[tooltip] " + t);
                break;
            case "setblock":
                Block block = ForgeRegistries.BLOCKS.getValue(new ResourceLocation(w[4]));
                if (block == null) throw new IllegalArgumentException("no block " + w[4]);
                world.func_180501_a(pos(w), block.func_176223_P(), 3);
                break;
            case "use":
                use(pos(w));
                break;
            case "break":
                breakBlock(pos(w));
                break;
            case "look":
                look(pos(w));
                break;
            case "type":
                for (char c : line.trim().substring(4).trim().toCharArray()) screen.key(c, 0);
                break;
            case "key":
                screen.key(w[1].equals("enter") ? '\r' : 0, w[1].equals("enter") ? Keyboard.KEY_RETURN : Keyboard.KEY_ESCAPE);
                break;
            case "click":
                for (GuiButton b : screen.buttons())
                    if (b.field_146127_k == Integer.parseInt(w[1])) screen.mouse(b.field_146128_h + 1, b.field_146129_i + 1);
                break;
            case "shift":
                player.field_71070_bA.func_82846_b(player, Integer.parseInt(w[1]));
                break;
            case "close":
                mc.func_147108_a(null);
                player.field_71070_bA = null;
                break;
            case "shot":
                ImageIO.write(screen.render(), "png", new File(w[1]));
                for (String t : mc.field_71466_p.drawn) System.out.println("[screen] " + t);
                break;
            case "wait":
                for (int i = Integer.parseInt(w[1]); i > 0; i--) {
                    tick();
                    Thread.sleep(50);
                }
                break;
            case "leave":
                leave();
                break;
            case "join":
                join();
                break;
            default:
                System.out.println("unknown verb " + w[0]);
        }
    }

    private static BlockPos pos(String[] w) {
        return new BlockPos(Integer.parseInt(w[1]), Integer.parseInt(w[2]), Integer.parseInt(w[3]));
    }

    /** A right-click: the event, then the block's action unless sneaking with an item, then the item's. */
    static void use(BlockPos pos) {
        IBlockState st = world.func_180495_p(pos);
        ItemStack held = player.func_184586_b(EnumHand.MAIN_HAND);
        PlayerInteractEvent.RightClickBlock e = new PlayerInteractEvent.RightClickBlock(player, EnumHand.MAIN_HAND, pos);
        if (MinecraftForge.EVENT_BUS.post(e)) return;
        if ((!player.func_70093_af() || held.func_190926_b())
                && st.func_177230_c().func_180639_a(world, pos, st, player, EnumHand.MAIN_HAND, EnumFacing.UP, 0.5F, 0.5F, 0.5F))
            return;
        if (!held.func_190926_b())
            held.func_77973_b().func_180614_a(player, world, pos, EnumHand.MAIN_HAND, EnumFacing.UP, 0.5F, 0.5F, 0.5F);
    }

    static void breakBlock(BlockPos pos) {
        IBlockState st = world.func_180495_p(pos);
        if (MinecraftForge.EVENT_BUS.post(new BlockEvent.BreakEvent(world, pos, st, player))) return;
        world.func_180501_a(pos, Blocks.field_150350_a.func_176223_P(), 3);
        Item drop = st.func_177230_c().func_180660_a(st, world.field_73012_v, 0);
        if (drop != null)
            InventoryHelper.func_180173_a(world, pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p(), new ItemStack(drop));
    }

    static void look(BlockPos pos) {
        IBlockState st = world.func_180495_p(pos);
        Block b = st.func_177230_c();
        System.out.println("[look] " + st + " pick " + b.getPickBlock(st, null, world, pos, player)
                + " comparator " + (b.func_149740_M(st) ? b.func_180641_l(st, world, pos) : 0));
        for (World in : mc != null && mc.field_71441_e != null ? new World[]{world, mc.field_71441_e} : new World[]{world}) {
            TileEntity te = in.func_175625_s(pos);
            if (te != null)
                System.out.println("[look] " + (in.field_72995_K ? "client" : "server") + " tile " + te.func_189515_b(new NBTTagCompound()));
        }
    }
}
