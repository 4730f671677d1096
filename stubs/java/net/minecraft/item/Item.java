/* Stand-in for Minecraft 1.12.2 Item (stubs/): plain host behaviour for running bida here, not the game's code. */
package net.minecraft.item;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.registries.IForgeRegistryEntry;

public class Item extends IForgeRegistryEntry.Impl<Item> {
    static final Map<Block, Item> BLOCK_TO_ITEM = new HashMap<>();

    public static Item func_150898_a(Block block) {
        // A block with no registered item gives null here, where the game gives the air item.
        return BLOCK_TO_ITEM.get(block);
    }

    public int func_77639_j() { return 64; }

    public CreativeTabs func_77640_w() { return null; }

    public EnumActionResult func_180614_a(EntityPlayer player, World world, BlockPos pos, EnumHand hand,
                                          EnumFacing facing, float hitX, float hitY, float hitZ) {
        return EnumActionResult.PASS;
    }

    @Override
    public String toString() { return String.valueOf(getRegistryName()); }
}
