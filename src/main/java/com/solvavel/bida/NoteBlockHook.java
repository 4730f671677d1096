/*
 * Replaces a vanilla note block with the mod's note-player block, gives the new tile one disc and
 * starts it. This happens when a player who is not sneaking right-clicks with a burned disc. The
 * click is cancelled on both sides, but the block swap and the disc split happen only where
 * field_72995_K is false. tooltip runs only on the client and inserts four lines for burned discs,
 * directly after the item name.
 */
package com.solvavel.bida;

import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.text.TextComponentTranslation;
import net.minecraft.world.World;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * A right-click (not sneaking) with a burned disc on a vanilla note block swaps it for the
 * Note Player, which starts the song itself. Also adds the burned-disc tooltip lines.
 */
public class NoteBlockHook {

    @SubscribeEvent
    public void rightClick(PlayerInteractEvent.RightClickBlock e) {
        World world = e.getWorld();
        IBlockState state = world.func_180495_p(e.getPos());
        if (state.func_177230_c() != Blocks.field_150323_B) return;
        EntityPlayer player = e.getEntityPlayer();
        ItemStack held = e.getItemStack();
        // Items that are not burned discs, and sneaking players, fall through to normal note block
        // handling.
        if (!Disc.isBurned(held) || player.func_70093_af()) return;

        e.setCanceled(true);
        e.setCancellationResult(EnumActionResult.SUCCESS);
        if (world.field_72995_K) return;

        // The split takes one disc. When func_184812_l_ is true it takes the disc from a copy, so
        // the held stack keeps its count. Otherwise, for example, holding 2 leaves 1.
        ItemStack disc = player.func_184812_l_() ? held.func_77946_l().func_77979_a(1) : held.func_77979_a(1);
        // replace the note block with the player
        world.func_180501_a(e.getPos(), Bida.NOTE_PLAYER.func_176223_P(), 3);
        // The tile entity is looked up only after the block change, because it belongs to the new
        // block.
        TileEntity te = world.func_175625_s(e.getPos());
        if (te instanceof TileNotePlayer) {
            TileNotePlayer tile = (TileNotePlayer) te;
            tile.setDisc(disc);
            tile.play();
        }
    }

    @SideOnly(Side.CLIENT)
    @SubscribeEvent
    public void tooltip(ItemTooltipEvent e) {
        ItemStack stack = e.getItemStack();
        if (!Disc.isBurned(stack)) return;
        String title = Disc.title(stack);
        // Indexes 1 to 4 keep the item name at index 0 in first place. The § codes colour each
        // line. A disc with an empty title shows the untitled text.
        e.getToolTip().add(1, "§b" + (title.isEmpty()
                ? new TextComponentTranslation("bida.tooltip.untitled").func_150260_c()
                : title));
        e.getToolTip().add(2, "§7" + new TextComponentTranslation("bida.tooltip.length",
                Disc.mmss(Disc.duration(stack))).func_150260_c());
        // Shows the burns left, from Disc.burnsLeft applied to the disc's burn count and
        // Config.maxBurns, next to the maximum.
        e.getToolTip().add(3, "§7" + new TextComponentTranslation("bida.tooltip.burns",
                Disc.burnsLeft(Disc.burns(stack), Config.maxBurns),
                Config.maxBurns).func_150260_c());
        e.getToolTip().add(4, "§8" + new TextComponentTranslation("bida.tooltip.howto").func_150260_c());
    }
}
