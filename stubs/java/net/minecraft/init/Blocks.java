/* Stand-in for Minecraft 1.12.2 Blocks (stubs/): plain host behaviour for running bida here, not the game's code. */
package net.minecraft.init;

import net.minecraft.block.Block;
import net.minecraft.block.BlockJukebox;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class Blocks {
    public static final Block field_150350_a = new Block(Material.field_151579_a); // air
    public static final BlockJukebox field_150421_aI = new BlockJukebox();
    public static final Block field_150451_bX = new Block(Material.field_151573_f); // redstone block
    /** The note block: using it plays its note. */
    public static final Block field_150323_B = new Block(Material.field_151575_d) {
        @Override
        public boolean func_180639_a(World world, BlockPos pos, IBlockState state, EntityPlayer player,
                                     EnumHand hand, EnumFacing facing, float hitX, float hitY, float hitZ) {
            world.func_184133_a(null, pos, SoundEvents.field_187682_dG, SoundCategory.RECORDS, 3f, 1f);
            return true;
        }
    };
}
