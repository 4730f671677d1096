/*
 * Stands in for a note block while it holds a burned disc, with a TileNotePlayer created for each
 * block of this kind. Using it with an empty hand stops playback, gives the disc to the player and
 * swaps the block for a plain note block. Using it with a burned disc exchanges discs and starts
 * playback. func_189540_a passes the world's func_175640_z reading to the tile, breaking stops
 * playback and drops the disc, and both drops and pick-block yield a plain note block.
 */
package com.solvavel.bida;

import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.block.BlockContainer;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.inventory.InventoryHelper;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumBlockRenderType;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.world.World;
import net.minecraftforge.items.ItemHandlerHelper;

/**
 * A note block holding a burned disc. It uses note-block values and drops,
 * picks and reverts to a plain note block.
 */
public class BlockNotePlayer extends BlockContainer {

    public BlockNotePlayer() {
        super(Material.field_151575_d); // wood, like a note block
        setRegistryName(Bida.MODID, "note_player");
        func_149663_c("bida.note_player");
        func_149711_c(0.8F);            // same hardness as a note block
        func_149672_a(SoundType.field_185848_a);
    }

    @Override
    public TileEntity func_149915_a(World world, int meta) {
        return new TileNotePlayer();
    }

    @Override
    public EnumBlockRenderType func_149645_b(IBlockState state) {
        return EnumBlockRenderType.MODEL;
    }

    @Override
    public boolean func_180639_a(World world, BlockPos pos, IBlockState state, EntityPlayer player,
                                 EnumHand hand, EnumFacing facing, float hitX, float hitY, float hitZ) {
        // Where field_72995_K is true this returns true without touching anything, so only the
        // other side edits the tile and hands out items.
        if (world.field_72995_K)
            return true;
        TileEntity te = world.func_175625_s(pos);
        // A missing tile, or one of another type, is reported as not handled.
        if (!(te instanceof TileNotePlayer))
            return false;
        TileNotePlayer tile = (TileNotePlayer) te;

        ItemStack held = player.func_184586_b(hand);
        if (held.func_190926_b()) {
            // Empty hand: eject the disc.
            ItemStack disc = tile.getDisc();
            tile.stop();
            tile.setDisc(ItemStack.field_190927_a);
            if (!disc.func_190926_b())
                ItemHandlerHelper.giveItemToPlayer(player, disc);
            // Turn into a note block as we lose the disc.
            world.func_180501_a(pos, Blocks.field_150323_B.func_176223_P(), 3);
            return true;
        }
        // A swap happens only for a disc that passes Disc.isBurned and only while func_70093_af()
        // is false. Any other held item falls through to the false return below.
        if (Disc.isBurned(held) && !player.func_70093_af()) {
            ItemStack old = tile.getDisc();
            tile.stop();
            // The tile receives held.func_77979_a(1), and the previous disc, if any, goes back to
            // the player rather than being dropped.
            tile.setDisc(held.func_77979_a(1));
            if (!old.func_190926_b())
                ItemHandlerHelper.giveItemToPlayer(player, old);
            // play() follows setDisc so it starts the newly placed disc, while the earlier stop()
            // keeps the old song from running on.
            tile.play();
            return true;
        }
        return false; // anything else is not handled here
    }

    @Override
    public void func_189540_a(IBlockState state, World world, BlockPos pos, Block from, BlockPos fromPos) {
        // Skipped where field_72995_K is true; otherwise the tile gets the current reading on
        // every call, repeated values included.
        if (world.field_72995_K)
            return;
        TileEntity te = world.func_175625_s(pos);
        if (te instanceof TileNotePlayer)
            ((TileNotePlayer) te).powered(world.func_175640_z(pos));
    }

    @Override
    public void func_180663_b(World world, BlockPos pos, IBlockState state) {
        TileEntity te = world.func_175625_s(pos);
        if (te instanceof TileNotePlayer) {
            TileNotePlayer tile = (TileNotePlayer) te;
            // Playback is stopped and the held disc is handed to InventoryHelper at the block's
            // coordinates, both before the super call.
            tile.stop();
            InventoryHelper.func_180173_a(world, pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p(),
                    tile.getDisc());
        }
        super.func_180663_b(world, pos, state);
    }

    @Override
    public Item func_180660_a(IBlockState state, Random rand, int fortune) {
        return Item.func_150898_a(Blocks.field_150323_B); // harvested, it is a note block
    }

    @Override
    public ItemStack getPickBlock(IBlockState state, RayTraceResult target, World world, BlockPos pos, EntityPlayer player) {
        // Picking gives a plain note block as well, so no code here ever yields this block as an
        // item.
        return new ItemStack(Blocks.field_150323_B);
    }

    @Override
    public boolean func_149740_M(IBlockState state) {
        return true;
    }

    @Override
    public int func_180641_l(IBlockState state, World world, BlockPos pos) {
        // Together with func_149740_M returning true, this yields 15 while isPlaying() is true and
        // 0 when stopped or when the tile is missing or of another type.
        TileEntity te = world.func_175625_s(pos);
        return te instanceof TileNotePlayer && ((TileNotePlayer) te).isPlaying() ? 15 : 0;
    }
}
