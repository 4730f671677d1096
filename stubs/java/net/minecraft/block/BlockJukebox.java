/* Stand-in for Minecraft 1.12.2 BlockJukebox (stubs/): plain host behaviour for running bida here, not the game's code. */
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.block.properties.PropertyBool;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.InventoryHelper;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

/** Holds one record; using it while it holds one ejects the record, breaking it drops the record. */
public class BlockJukebox extends BlockContainer {
    public static final PropertyBool field_176432_a = PropertyBool.func_177716_a("has_record");

    public BlockJukebox() {
        super(Material.field_151575_d);
        func_180632_j(func_176223_P().func_177226_a(field_176432_a, false));
    }

    @Override
    public TileEntity func_149915_a(World world, int meta) {
        return new TileEntityJukebox();
    }

    @Override
    public boolean func_180639_a(World world, BlockPos pos, IBlockState state, EntityPlayer player,
                                 EnumHand hand, EnumFacing facing, float hitX, float hitY, float hitZ) {
        if (!state.func_177229_b(field_176432_a)) return false;
        if (!world.field_72995_K) {
            eject(world, pos);
            world.func_180501_a(pos, state.func_177226_a(field_176432_a, false), 2);
        }
        return true;
    }

    public void func_176431_a(World world, BlockPos pos, IBlockState state, ItemStack record) {
        TileEntity te = world.func_175625_s(pos);
        if (te instanceof TileEntityJukebox) {
            ((TileEntityJukebox) te).func_145857_a(record.func_77946_l());
            world.func_180501_a(pos, state.func_177226_a(field_176432_a, true), 2);
        }
    }

    /**
     * Unlike Minecraft, which also stops the music that is playing when it drops a record, this
     * stub only spawns the stack and clears the slot.
     */
    private static void eject(World world, BlockPos pos) {
        TileEntity te = world.func_175625_s(pos);
        if (te instanceof TileEntityJukebox) {
            TileEntityJukebox box = (TileEntityJukebox) te;
            InventoryHelper.func_180173_a(world, pos.func_177958_n(), pos.func_177956_o() + 1, pos.func_177952_p(), box.func_145856_a());
            box.func_145857_a(ItemStack.field_190927_a);
        }
    }

    @Override
    public void func_180663_b(World world, BlockPos pos, IBlockState state) {
        eject(world, pos);
    }

    public static class TileEntityJukebox extends TileEntity {
        private ItemStack record = ItemStack.field_190927_a;

        public ItemStack func_145856_a() { return record; }

        /**
         * Does not mark the tile entity dirty, as Minecraft's jukebox does when its record
         * changes.
         */
        public void func_145857_a(ItemStack record) { this.record = record; }

        @Override
        public NBTTagCompound func_189515_b(NBTTagCompound tag) {
            super.func_189515_b(tag);
            // Minecraft writes RecordItem only while a record is held and also reads it back on
            // load; this stub always writes it and never reads it.
            tag.func_74782_a("RecordItem", record.func_77955_b(new NBTTagCompound()));
            return tag;
        }
    }
}
