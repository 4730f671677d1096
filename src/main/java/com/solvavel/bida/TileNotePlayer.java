/*
 * Tracks one note block's playback of a burned disc on the server and mirrors it to clients. A
 * redstone rising edge or a direct play call records the start time, syncs the tile and broadcasts
 * a play message. stop and the tick timeout clear the flag and sync again. Clients compare the
 * synced flag with their previous one in handleUpdateTag and start or stop their stream through
 * the proxy, resuming at the synced elapsed seconds. A static counter, kept in step by count,
 * reports how many server-side blocks are playing.
 */
package com.solvavel.bida;

import java.util.concurrent.atomic.AtomicInteger;

import javax.annotation.Nullable;

import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.play.server.SPacketUpdateTileEntity;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ITickable;
import net.minecraft.util.text.TextComponentTranslation;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * The note block end of the chain.
 *
 * Playing is a fact of {@code (disc, playing, startedAt)}: {@code startedAt} is the server
 * game time when the song began, and elapsed time is {@code worldTime - startedAt}.
 * The disc and playing flag persist to NBT and ride the update packet to clients together
 * with the elapsed time, so a player who walks up late starts at the right offset.
 */
public class TileNotePlayer extends TileEntity implements ITickable {

    /** How many note blocks are playing right now. Counted on the server side only. */
    private static final AtomicInteger PLAYING = new AtomicInteger();

    public static int playingCount() { return PLAYING.get(); }

    private ItemStack disc = ItemStack.field_190927_a;
    private boolean playing;
    /** gameTime at which the song started; elapsed = gameTime - startedAt */
    private long startedAt;
    private boolean wasPowered;
    private boolean counted;

    public ItemStack getDisc() { return disc; }

    public void setDisc(ItemStack stack) {
        this.disc = stack == null ? ItemStack.field_190927_a : stack;
        func_70296_d();
    }

    public boolean isPlaying() { return playing; }

    /** How far through the song we are. 0 when not playing. */
    public int elapsedSeconds() {
        // World time is in ticks, so dividing by 20 gives whole seconds, rounded down: a start at
        // 1000 read at 1450 gives 22. Negative differences clamp to 0.
        return playing && field_145850_b != null
                ? (int) Math.max(0, (field_145850_b.func_82737_E() - startedAt) / 20) : 0;
    }

    // ----- controls ------------------------------------------------------

    /** Start the disc from the beginning, telling its audio URL to every client. */
    public void play() {
        // Only the server side starts playback, and only for a disc that Disc.isBurned accepts;
        // clients learn of it through sync and the broadcast.
        if (field_145850_b == null || field_145850_b.field_72995_K || !Disc.isBurned(disc)) return;

        playing = true;
        startedAt = field_145850_b.func_82737_E();
        count(true);
        // sync runs before the broadcast, and both reach clients with elapsed 0. Audio.play
        // ignores a second start of the same disc within a second, so the song is not restarted.
        sync();

        Net.sendAround(new Net.MsgPlay(
                field_174879_c, Disc.videoId(disc), Disc.title(disc), Disc.audioUrl(disc), Disc.duration(disc), 0),
                field_145850_b, field_174879_c);

        // Say so in the actionbar to every player within hearing range.
        String title = Disc.title(disc).isEmpty() ? Disc.videoId(disc) : Disc.title(disc);
        for (EntityPlayer p : field_145850_b.field_73010_i) {
            // Compared against the squared range, so with a hearRange of 48 a player counts while
            // the value is at most 2304.
            if (p.func_174818_b(field_174879_c) <= Config.hearRange * Config.hearRange) {
                p.func_146105_b(new TextComponentTranslation("bida.chat.now_playing", title), true);
            }
        }
    }

    /** Quiet the block. Idempotent — a block that is not playing does not broadcast. */
    public void stop() {
        // Returning early when not playing keeps count from decrementing twice and avoids a
        // redundant stop broadcast.
        if (field_145850_b == null || field_145850_b.field_72995_K || !playing) return;
        playing = false;
        count(false);
        sync();
        Net.sendAround(new Net.MsgStop(field_174879_c), field_145850_b, field_174879_c);
    }

    /** Called from the redstone hook with whether the block is currently powered. */
    public void powered(boolean now) {
        // Only the off-to-on edge starts the disc, so a block held powered plays once. wasPowered
        // is saved to NBT, so a block reloaded while still powered does not restart.
        if (now && !wasPowered) play();
        wasPowered = now;
    }

    @Override
    public void func_73660_a() {
        // Runs on the server only; clients leave ending to their own stream timers and the synced
        // flag.
        if (field_145850_b.field_72995_K || !playing) return;
        // End the song once its duration has run out, with two seconds of grace.
        if (field_145850_b.func_82737_E() - startedAt > Disc.duration(disc) * 20L + 40) {
            // Example: a 180 second disc ends once more than 3640 ticks have passed. No stop
            // message is sent; the sync turns playing false on clients, whose handleUpdateTag
            // stops the stream.
            playing = false;
            count(false);
            sync();
        }
    }

    /**
     * counted makes the static total include this block at most once, so repeated play calls, or
     * stop after the timeout, cannot drift it.
     */
    private void count(boolean on) {
        if (on && !counted) { PLAYING.incrementAndGet(); counted = true; }
        else if (!on && counted) { PLAYING.decrementAndGet(); counted = false; }
    }

    @Override
    public void func_145843_s() {
        super.func_145843_s();
        // A block that is removed must not be counted forever.
        if (field_145850_b != null && !field_145850_b.field_72995_K) count(false);
        // On the client, stop this block's stream; a block that is gone never declares the end.
        if (field_145850_b != null && field_145850_b.field_72995_K) Bida.proxy.stop(new Net.MsgStop(field_174879_c));
    }

    @Override
    public void onChunkUnload() {
        super.onChunkUnload();
        // Nor one whose chunk unloads; its saved flag counts it again when it loads.
        if (field_145850_b != null && !field_145850_b.field_72995_K) count(false);
        // On the client, a block whose chunk unloads stops its stream.
        if (field_145850_b != null && field_145850_b.field_72995_K) Bida.proxy.stop(new Net.MsgStop(field_174879_c));
    }

    /**
     * Marks the tile for saving, then sends a block update with the unchanged state and flag 3 so
     * clients get the update packet and reach handleUpdateTag.
     */
    private void sync() {
        func_70296_d();
        IBlockState st = field_145850_b.func_180495_p(field_174879_c);
        field_145850_b.func_184138_a(field_174879_c, st, st, 3);
    }

    // ----- persistence ---------------------------------------------------

    @Override
    public NBTTagCompound func_189515_b(NBTTagCompound tag) {
        super.func_189515_b(tag);
        tag.func_74782_a("disc", disc.func_77955_b(new NBTTagCompound()));
        tag.func_74757_a("playing", playing);
        // The absolute start time is saved rather than elapsed seconds, so after a reload
        // elapsedSeconds continues from the world clock.
        tag.func_74772_a("startedAt", startedAt);
        tag.func_74757_a("wasPowered", wasPowered);
        return tag;
    }

    @Override
    public void func_145839_a(NBTTagCompound tag) {
        super.func_145839_a(tag);
        this.disc = tag.func_74764_b("disc") ? new ItemStack(tag.func_74775_l("disc")) : ItemStack.field_190927_a;
        this.playing = tag.func_74767_n("playing");
        if (field_145850_b != null && !field_145850_b.field_72995_K) count(playing);
        this.startedAt = tag.func_74763_f("startedAt");
        this.wasPowered = tag.func_74767_n("wasPowered");
    }

    // ----- client sync ---------------------------------------------------

    @Override
    public NBTTagCompound func_189517_E_() {
        NBTTagCompound tag = super.func_189517_E_();
        tag.func_74782_a("disc", disc.func_77955_b(new NBTTagCompound()));
        tag.func_74757_a("playing", playing);
        // Clients get elapsed seconds, computed when the tag is built, instead of startedAt.
        tag.func_74768_a("elapsed", elapsedSeconds());
        return tag;
    }

    @Override
    public void handleUpdateTag(NBTTagCompound tag) {
        // The previous flag is kept, before super reads the tag, so that only a change of state,
        // not every resync, starts or stops audio.
        boolean was = playing;
        super.handleUpdateTag(tag);
        this.disc = tag.func_74764_b("disc") ? new ItemStack(tag.func_74775_l("disc")) : ItemStack.field_190927_a;
        this.playing = tag.func_74767_n("playing");
        int elapsed = tag.func_74762_e("elapsed");

        // The client owns the audio: start or stop it when the synced state changes.
        if (FMLCommonHandler.instance().getSide() == Side.CLIENT) {
            // clientSync is client-only, so this guard keeps a dedicated server from reaching it.
            clientSync(was, elapsed);
        }
    }

    @SideOnly(Side.CLIENT)
    private void clientSync(boolean was, int elapsed) {
        // A start needs both the false-to-true change and a burned disc; a resync while already
        // playing does nothing.
        if (playing && !was && Disc.isBurned(disc)) {
            Bida.proxy.play(new Net.MsgPlay(field_174879_c,
                    Disc.videoId(disc), Disc.title(disc), Disc.audioUrl(disc), Disc.duration(disc), elapsed));
        } else if (!playing && was) {
            Bida.proxy.stop(new Net.MsgStop(field_174879_c));
        }
    }

    @Nullable
    @Override
    public SPacketUpdateTileEntity func_189518_D_() {
        return new SPacketUpdateTileEntity(field_174879_c, 0, func_189517_E_());
    }

    @Override
    public void onDataPacket(NetworkManager net, SPacketUpdateTileEntity pkt) {
        handleUpdateTag(pkt.func_148857_g());
    }
}
