/* Stand-in for Minecraft 1.12.2 Bootstrap (stubs/): plain host behaviour for running bida here, not the game's code. */
package net.minecraft.init;

import net.minecraft.block.Block;
import net.minecraft.block.BlockJukebox;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemRecord;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import net.minecraftforge.fml.common.registry.GameRegistry;

/** Registers the few vanilla blocks and items that the stand-in world has. */
public class Bootstrap {
    private static boolean done;

    public static synchronized void func_151354_b() {
        if (done) return;
        done = true;
        block("air", Blocks.field_150350_a, false);
        block("noteblock", Blocks.field_150323_B, true);
        block("jukebox", Blocks.field_150421_aI, true);
        block("redstone_block", Blocks.field_150451_bX, true);
        ForgeRegistries.ITEMS.register(new ItemRecord().setRegistryName("record_13"));
        GameRegistry.registerTileEntity(BlockJukebox.TileEntityJukebox.class, new ResourceLocation("jukebox"));
    }

    private static void block(String name, Block block, boolean item) {
        ForgeRegistries.BLOCKS.register(block.setRegistryName(name));
        if (item) ForgeRegistries.ITEMS.register(new ItemBlock(block).setRegistryName(name));
    }
}
