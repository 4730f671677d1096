/*
 * The burner block, with a TileBurner for each block. Using it opens the burner screen on the
 * server side, which the GuiHandler answers on both sides; breaking it drops the disc in its slot.
 */
package com.solvavel.bida;

import net.minecraft.block.BlockContainer;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.InventoryHelper;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumBlockRenderType;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

/** Writes songs onto discs through its screen. */
public class BlockBurner extends BlockContainer {

    public BlockBurner() {
        super(Material.field_151573_f); // iron
        setRegistryName(Bida.MODID, "burner");
        func_149663_c("bida.burner");
        func_149711_c(3.5F);
        func_149672_a(SoundType.field_185852_e);
        func_149647_a(Bida.TAB);
    }

    @Override
    public TileEntity func_149915_a(World world, int meta) {
        return new TileBurner();
    }

    @Override
    public EnumBlockRenderType func_149645_b(IBlockState state) {
        return EnumBlockRenderType.MODEL;
    }

    @Override
    public boolean func_180639_a(World world, BlockPos pos, IBlockState state, EntityPlayer player,
                                 EnumHand hand, EnumFacing facing, float hitX, float hitY, float hitZ) {
        if (!world.field_72995_K)
            player.openGui(Bida.MODID, Bida.GUI_BURNER, world, pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p());
        return true;
    }

    @Override
    public void func_180663_b(World world, BlockPos pos, IBlockState state) {
        TileEntity te = world.func_175625_s(pos);
        if (te instanceof TileBurner)
            InventoryHelper.func_180173_a(world, pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p(),
                    ((TileBurner) te).items.getStackInSlot(0));
        super.func_180663_b(world, pos, state);
    }
}
