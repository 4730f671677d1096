/* Stand-in for Minecraft 1.12.2 ItemRecord (stubs/): plain host behaviour for running bida here, not the game's code. */
package net.minecraft.item;

import net.minecraft.block.BlockJukebox;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

/** A music disc: one to a stack; used on an empty jukebox it goes in. */
public class ItemRecord extends Item {
    @Override
    public int func_77639_j() { return 1; }

    @Override
    public EnumActionResult func_180614_a(EntityPlayer player, World world, BlockPos pos, EnumHand hand,
                                          EnumFacing facing, float hitX, float hitY, float hitZ) {
        IBlockState state = world.func_180495_p(pos);
        if (state.func_177230_c() != Blocks.field_150421_aI || state.func_177229_b(BlockJukebox.field_176432_a))
            return EnumActionResult.PASS;
        if (!world.field_72995_K) {
            ItemStack held = player.func_184586_b(hand);
            ((BlockJukebox) Blocks.field_150421_aI).func_176431_a(world, pos, state, held);
            held.func_190918_g(1);
        }
        return EnumActionResult.SUCCESS;
    }
}
