/*
 * Lets a burned disc play in a jukebox and keeps a server-side record of when each such song
 * should end. rightClick puts a burned disc into an empty jukebox and calls start. start stores an
 * end tick in PLAYING, keyed by dimension and position, sends MsgPlay around the block and shows a
 * now-playing line to players in hearing range. Taking a burned disc out or breaking a jukebox
 * calls stop, and tick drops entries that have expired or whose loaded block is no longer a
 * jukebox. PLAYING is static, so every instance and every world shares it.
 */
package com.solvavel.bida;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import net.minecraft.block.BlockJukebox;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.TextComponentTranslation;
import net.minecraft.world.World;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.world.BlockEvent;
import net.minecraftforge.fml.common.eventhandler.EventPriority;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;

/**
 * Jukebox handling for burned discs: a right-click with a burned disc on an empty jukebox
 * inserts it and starts playback on nearby clients, with the server tracking when the song
 * ends. Other discs and an empty hand are left to vanilla.
 */
public class JukeboxHook {

    // end tick per (dimension, pos) of currently playing burned discs
    private static final Map<Integer, Map<BlockPos, Long>> PLAYING = new HashMap<>();

    /**
     * Sums the entries over all dimensions. A dimension map emptied by stop or tick stays in
     * PLAYING and adds zero.
     */
    public static int playingCount() {
        int n = 0;
        for (Map<BlockPos, Long> m : PLAYING.values()) n += m.size();
        return n;
    }

    /**
     * Forgets every tracked song without sending any MsgStop.
     */
    public static void reset() {
        PLAYING.clear();
    }

    /**
     * HIGH priority lets this handler cancel the click before handlers at normal priority run.
     */
    @SubscribeEvent(priority = EventPriority.HIGH)
    public void rightClick(PlayerInteractEvent.RightClickBlock e) {
        World world = e.getWorld();
        BlockPos pos = e.getPos();
        IBlockState state = world.func_180495_p(pos);
        if (state.func_177230_c() != Blocks.field_150421_aI) return;
        EntityPlayer player = e.getEntityPlayer();
        ItemStack held = e.getItemStack();
        // The boolean property read from the block state chooses between the insert path and the
        // occupied path, so the insert path needs no tile entity.
        boolean hasRecord = state.func_177229_b(BlockJukebox.field_176432_a);

        if (!hasRecord) {
            if (!Disc.isBurned(held)) return; // normal behaviour (incl. empty hand)
            // begin
            e.setCanceled(true);
            e.setCancellationResult(EnumActionResult.SUCCESS);
            if (world.field_72995_K) return;
            // Only a one-item copy goes in. For example, holding 3 discs inserts 1 and leaves 2,
            // or leaves all 3 when func_184812_l_ is true.
            ItemStack one = held.func_77946_l();
            one.func_190920_e(1);
            // put a single copy of the disc into the jukebox
            Blocks.field_150421_aI.func_176431_a(world, pos, state, one);
            if (!player.func_184812_l_()) held.func_190918_g(1);
            // start reads duration, title and ids from the inserted copy, not from the held stack.
            start(world, pos, one);
            return;
        }

        // occupied jukebox
        TileEntity te = world.func_175625_s(pos);
        // If the tile entity is missing or of another type, the click is left to normal handling.
        if (!(te instanceof BlockJukebox.TileEntityJukebox)) return;
        ItemStack inside = ((BlockJukebox.TileEntityJukebox) te).func_145856_a();
        if (!Disc.isBurned(inside)) return; // vanilla handles dropping a normal disc
        // A sneaking player with an item in hand does not activate the block, so the disc stays in.
        if (player.func_70093_af() && !held.func_190926_b()) return;
        // The event is not cancelled here, so normal handling still takes the disc out. This call
        // only ends tracking and tells nearby clients to stop.
        if (!world.field_72995_K) stop(world, pos);
    }

    @SubscribeEvent
    public void broken(BlockEvent.BreakEvent e) {
        // Runs for every jukebox break, even one with no burned disc in it. In that case stop
        // finds no entry and sends nothing.
        if (e.getState().func_177230_c() == Blocks.field_150421_aI && !e.getWorld().field_72995_K) {
            stop(e.getWorld(), e.getPos());
        }
    }

    @SubscribeEvent
    public void tick(TickEvent.WorldTickEvent e) {
        // Work is done once per tick for each world, in the END phase, and only for a dimension
        // that has entries.
        if (e.phase != TickEvent.Phase.END || e.world.field_72995_K) return;
        Map<BlockPos, Long> m = PLAYING.get(e.world.field_73011_w.getDimension());
        if (m == null || m.isEmpty()) return;
        long now = e.world.func_82737_E();
        Iterator<Map.Entry<BlockPos, Long>> it = m.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<BlockPos, Long> en = it.next();
            // The comparison is strict, so an entry stays through its own end tick. No MsgStop is
            // sent for a song that has run its full length.
            if (now > en.getValue()) {
                it.remove(); // song over
                continue;
            }
            // Unloaded positions are not checked. An entry in an unloaded chunk stays until its
            // end tick passes.
            if (e.world.func_175667_e(en.getKey())
                    && e.world.func_180495_p(en.getKey()).func_177230_c() != Blocks.field_150421_aI) {
                Net.sendAround(new Net.MsgStop(en.getKey()), e.world, en.getKey()); // block gone
                it.remove();
            }
        }
    }

    private static void start(World world, BlockPos pos, ItemStack disc) {
        int duration = Disc.duration(disc);
        PLAYING.computeIfAbsent(world.field_73011_w.getDimension(), k -> new HashMap<>())
                .put(pos, world.func_82737_E() + duration * 20L + 40L);
        Net.sendAround(new Net.MsgPlay(pos, Disc.videoId(disc), Disc.title(disc), Disc.audioUrl(disc), duration, 0),
                world, pos);
        // Falls back to the video id when the disc has no title.
        String title = Disc.title(disc).isEmpty() ? Disc.videoId(disc) : Disc.title(disc);
        for (EntityPlayer p : world.field_73010_i) {
            // The check compares against hearRange squared. For example, hearRange 16 admits
            // values up to 256.
            if (p.func_174818_b(pos) <= Config.hearRange * Config.hearRange) {
                p.func_146105_b(new TextComponentTranslation("bida.chat.now_playing", title), true);
            }
        }
    }

    private static void stop(World world, BlockPos pos) {
        Map<BlockPos, Long> m = PLAYING.get(world.field_73011_w.getDimension());
        // The result of the removal decides whether to send, so a repeated stop or a stop for an
        // untracked jukebox sends nothing.
        if (m != null && m.remove(pos) != null) {
            Net.sendAround(new Net.MsgStop(pos), world, pos);
        }
    }
}
