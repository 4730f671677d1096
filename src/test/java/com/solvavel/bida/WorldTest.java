/*
 * Drives the burner, note player, jukebox and disc tooltip in the one booted world, either through
 * the host's console verbs as a player would (setblock, use, shift, type, key, sneak, break) or by
 * calling the tiles directly. Each test places its blocks at its own x coordinate so blocks left
 * from one test do not affect another. The player's inventory, Config and the static playing
 * counts are shared, which is why count checks compare against a base read first and
 * Config.maxBurns is put back. Burns and songs finish over later ticks, so tests wait for them
 * with Game.until.
 */
package com.solvavel.bida;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import host.Host;
import net.minecraft.block.Block;
import net.minecraft.init.Blocks;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;

/** The burner (within 8 blocks of the player, who stands at 0.5 1 0.5), note player, jukebox and tooltip, driven by the launcher's console verbs as a player does. */
class WorldTest {

    @BeforeAll
    static void boot() throws Exception {
        Game.boot();
    }

    private static Block block(BlockPos pos) {
        return Host.world.func_180495_p(pos).func_177230_c();
    }

    /**
     * Matches stacks by the video id read from each disc.
     */
    private static boolean has(List<ItemStack> stacks, String id) {
        return stacks.stream().anyMatch(s -> id.equals(Disc.videoId(s)));
    }

    private static boolean inInventory(String id) {
        List<ItemStack> all = new ArrayList<>();
        // Looks at every slot the player's inventory reports, hotbar included.
        for (int i = 0; i < Host.player.field_71071_by.func_70302_i_(); i++) all.add(Host.player.field_71071_by.func_70301_a(i));
        return has(all, id);
    }

    /**
     * Places a burner at the given x in row z 3, close enough to the player for the container's
     * reach check, and returns its tile.
     */
    private static TileBurner burner(int x) throws Exception {
        Host.run("setblock " + x + " 1 3 bida:burner");
        return (TileBurner) Host.world.func_175625_s(new BlockPos(x, 1, 3));
    }

    @Test
    void burnerScreenWritesTheSongOntoTheDiscAndBreakingDropsIt() throws Exception {
        TileBurner tile = burner(2);
        Game.hold(Game.disc(null, null, 0));
        Host.run("use 2 1 3");
        // Container slot 0 is the disc slot and slots 1 to 27 are the main inventory rows, so slot
        // 28 is hotbar slot 0, where hold put the disc; shift-clicking it moves the disc into the
        // burner.
        Host.run("shift 28");
        Host.run("type https://youtu.be/bidaTest001");
        Host.run("key enter");
        Game.until(() -> tile.getStatus() == TileBurner.Status.READY, 20);
        assertEquals("Test Tone A", tile.getTitle());
        // One recorded burn on the disc in the slot shows the burn was written onto that stack.
        assertEquals(1, Disc.burns(tile.items.getStackInSlot(0)));
        Host.run("close");
        Host.world.dropped.clear();
        // Breaking the burner drops the disc from its slot, which the cleared drop list lets the
        // test find.
        Host.run("break 2 1 3");
        assertTrue(has(Host.world.dropped, "bidaTest001"));
    }

    @Test
    void burnRefusesNoDiscAForeignLinkALongSongAndShattersAWornDisc() throws Exception {
        TileBurner tile = burner(4);
        // With the slot empty, the refusal is no_disc before any request is made.
        tile.burn(Host.player, "https://youtu.be/bidaTest001");
        assertEquals("no_disc", tile.getDetail());
        tile.items.setStackInSlot(0, Game.disc(null, null, 0));
        tile.burn(Host.player, "https://example.com/watch?v=bidaTest001");
        assertEquals("not_youtube", tile.getDetail());
        // This id passes the link check but gives too_long once the service answers, and the disc
        // stays unburned.
        tile.burn(Host.player, "https://youtu.be/bidaLong420");
        Game.until(() -> !tile.isWorking(), 20);
        assertEquals("too_long", tile.getDetail());
        assertFalse(Disc.isBurned(tile.items.getStackInSlot(0)));
        // The disc from Game.disc has already been burned once, so with a limit of one burn a
        // second burn shatters it and empties the slot.
        Config.maxBurns = 1;
        try {
            tile.items.setStackInSlot(0, Game.disc("bidaTest001", "A", 8));
            tile.burn(Host.player, "https://youtu.be/bidaTest002");
            assertEquals(TileBurner.Status.SHATTERED, tile.getStatus());
            assertTrue(tile.items.getStackInSlot(0).func_190926_b());
        } finally {
            // Puts the limit back to 5, the value the tooltip test expects in "Burns left: 4 of
            // 5".
            Config.maxBurns = 5;
        }
    }

    @Test
    void aDiscSwappedInDuringTheBurnIsLeftUnburned() throws Exception {
        TileBurner tile = burner(6);
        tile.items.setStackInSlot(0, Game.disc(null, null, 0));
        tile.burn(Host.player, "https://youtu.be/bidaTest001");
        ItemStack other = Game.disc(null, null, 0);
        // Swapping in a new stack while the burn is running must end it as FAILED with no_disc and
        // leave the new stack unburned.
        tile.items.setStackInSlot(0, other);
        Game.until(() -> !tile.isWorking(), 20);
        assertEquals(TileBurner.Status.FAILED, tile.getStatus());
        assertEquals("no_disc", tile.getDetail());
        assertFalse(Disc.isBurned(other));
    }

    @Test
    void statusSurvivesTheTagAndAnOutOfRangeOrdinalReadsAsIdle() {
        NBTTagCompound tag = new NBTTagCompound();
        // The status is stored as its ordinal in a byte; the tag is read, written and read again
        // to show it round-trips.
        tag.func_74774_a("status", (byte) TileBurner.Status.READY.ordinal());
        tag.func_74778_a("title", "Song");
        TileBurner tile = new TileBurner();
        tile.func_145839_a(tag);
        TileBurner back = new TileBurner();
        back.func_145839_a(tile.func_189515_b(new NBTTagCompound()));
        assertEquals(TileBurner.Status.READY, back.getStatus());
        assertEquals("Song", back.getTitle());
        // Ordinal 9 is outside the Status values and reads as IDLE.
        tag.func_74774_a("status", (byte) 9);
        back.func_145839_a(tag);
        assertEquals(TileBurner.Status.IDLE, back.getStatus());
    }

    @Test
    void notePlayerPlaysEndsReplaysSwapsAndGivesTheDiscBack() throws Exception {
        BlockPos pos = new BlockPos(8, 1, 10);
        Host.run("setblock 8 1 10 minecraft:noteblock");
        Game.hold(Game.disc("bidaTest001", "A", 8));
        // Using a burned disc while sneaking leaves the plain note block in place.
        Host.run("sneak on");
        Host.run("use 8 1 10");
        Host.run("sneak off");
        assertSame(Blocks.field_150323_B, block(pos));
        // A plain use turns the note block into the note player, whose comparator output is 15
        // while playing and 0 once the 8-second song ends.
        Host.run("use 8 1 10");
        assertSame(Bida.NOTE_PLAYER, block(pos));
        TileNotePlayer tile = (TileNotePlayer) Host.world.func_175625_s(pos);
        assertEquals(15, Bida.NOTE_PLAYER.func_180641_l(Host.world.func_180495_p(pos), Host.world, pos));
        Game.until(() -> !tile.isPlaying(), 20);
        assertEquals(0, Bida.NOTE_PLAYER.func_180641_l(Host.world.func_180495_p(pos), Host.world, pos));
        // Powering the block with redstone next to it plays the song again.
        Host.run("setblock 9 1 10 minecraft:redstone_block");
        assertTrue(tile.isPlaying());
        Host.run("setblock 9 1 10 minecraft:air");
        Game.hold(Game.disc("bidaTest002", "B", 12));
        // Using a different disc swaps it in and gives the old disc back to the player.
        Host.run("use 8 1 10");
        assertEquals("bidaTest002", Disc.videoId(tile.getDisc()));
        assertTrue(inInventory("bidaTest001"));
        Game.hold(ItemStack.field_190927_a);
        // With an empty hand, using the block takes the disc back and turns the block into a plain
        // note block again.
        Host.run("use 8 1 10");
        assertSame(Blocks.field_150323_B, block(pos));
        assertTrue(inInventory("bidaTest002"));
    }

    @Test
    void playingCountTakesEachBlockOnceAndFallsOnStopTimeoutAndBreak() throws Exception {
        // The count is static and includes blocks from other tests, so all checks are relative to
        // this base.
        int base = TileNotePlayer.playingCount();
        Host.run("setblock 10 1 10 minecraft:noteblock");
        Game.hold(Game.disc("bidaTest001", "A", 8));
        Host.run("use 10 1 10");
        TileNotePlayer tile = (TileNotePlayer) Host.world.func_175625_s(new BlockPos(10, 1, 10));
        // The use above already started playback, so this second play must not count the block
        // twice.
        tile.play();
        assertEquals(base + 1, TileNotePlayer.playingCount());
        tile.stop();
        // A second stop must not take the count below the base.
        tile.stop();
        assertEquals(base, TileNotePlayer.playingCount());
        tile.play();
        Game.until(() -> !tile.isPlaying(), 20);
        // Once the song has ended the count is already back at the base, and a later stop must not
        // lower it again.
        tile.stop();
        assertEquals(base, TileNotePlayer.playingCount());
        tile.play();
        Host.world.dropped.clear();
        // Breaking a playing note player lowers the count and drops both its disc and a note block
        // item.
        Host.run("break 10 1 10");
        assertEquals(base, TileNotePlayer.playingCount());
        assertTrue(has(Host.world.dropped, "bidaTest001"));
        assertTrue(Host.world.dropped.stream().anyMatch(s -> s.func_77973_b() == Item.func_150898_a(Blocks.field_150323_B)));
    }

    @Test
    void jukeboxTracksABurnedDiscUntilEjectedBrokenOrOver() throws Exception {
        int base = JukeboxHook.playingCount();
        Host.run("setblock 12 1 10 minecraft:jukebox");
        Game.hold(Game.disc(null, null, 0));
        // An unburned disc is not tracked; the second use ejects it before the burned disc goes
        // in.
        Host.run("use 12 1 10");
        assertEquals(base, JukeboxHook.playingCount());
        Host.run("use 12 1 10");
        Game.hold(Game.disc("bidaTest001", "A", 8));
        Host.run("use 12 1 10");
        // The status command reports the same count as "jukeboxes=".
        assertTrue(Game.command("bida status").contains("jukeboxes=" + (base + 1)));
        Game.hold(Game.disc(null, null, 0));
        Host.run("sneak on");
        // Using the jukebox while sneaking does not eject the disc, so the count stays up until
        // the plain use below.
        Host.run("use 12 1 10");
        Host.run("sneak off");
        assertEquals(base + 1, JukeboxHook.playingCount());
        Host.run("use 12 1 10");
        assertEquals(base, JukeboxHook.playingCount());
        Game.hold(Game.disc("bidaTest001", "A", 8));
        Host.run("use 12 1 10");
        // Breaking a jukebox that is playing a burned disc lowers the count.
        Host.run("break 12 1 10");
        assertEquals(base, JukeboxHook.playingCount());
        Host.run("setblock 12 1 10 minecraft:jukebox");
        Game.hold(Game.disc("bidaTest001", "A", 8));
        Host.run("use 12 1 10");
        // Left alone, the 8-second song ends and the count falls back to the base.
        Game.until(() -> JukeboxHook.playingCount() == base, 20);
    }

    @Test
    void aJukeboxReplacedWithoutBreakingStopsItsStream() throws Exception {
        BlockPos pos = new BlockPos(14, 1, 10);
        Host.run("setblock 14 1 10 minecraft:jukebox");
        Game.hold(Game.disc("bidaTest002", "B", 12));
        Host.run("use 14 1 10");
        String source = Game.source(pos);
        Game.until(() -> Game.sound().playing(source), 10);
        // setblock replaces the jukebox without a break, and the stream must still stop.
        Host.run("setblock 14 1 10 minecraft:redstone_block");
        Game.until(() -> !Game.sound().playing(source), 10);
    }

    @Test
    void tooltipShowsTitleOrUntitledLengthBurnsLeftAndHowTo() {
        List<String> lines = new ArrayList<>(Arrays.asList("Music Disc"));
        // 75 seconds shows as 1:15, and "4 of 5" follows from Game.disc burning the disc once
        // under a limit of 5.
        MinecraftForge.EVENT_BUS.post(new ItemTooltipEvent(Game.disc("bidaTest001", "Test Tone A", 75), Host.mc.field_71439_g, lines));
        assertEquals(Arrays.asList("Music Disc", "§bTest Tone A", "§7Length 1:15", "§7Burns left: 4 of 5",
                "§8Use on a note block or jukebox to play"), lines);
        lines = new ArrayList<>(Arrays.asList("Music Disc"));
        // An empty title shows as "Untitled song".
        MinecraftForge.EVENT_BUS.post(new ItemTooltipEvent(Game.disc("bidaUntitld", "", 5), Host.mc.field_71439_g, lines));
        assertEquals("§bUntitled song", lines.get(1));
    }
}
