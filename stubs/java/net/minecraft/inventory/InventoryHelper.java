/* Stand-in for Minecraft 1.12.2 InventoryHelper (stubs/): plain host behaviour for running bida here, not the game's code. */
package net.minecraft.inventory;

import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public class InventoryHelper {
    /** Drops the whole stack into the world, leaving it empty. */
    public static void func_180173_a(World world, double x, double y, double z, ItemStack stack) {
        if (stack.func_190926_b()) return;
        world.dropped.add(stack.func_77946_l());
        System.out.println("[drop] " + stack + " at " + (int) x + " " + (int) y + " " + (int) z);
        stack.func_190920_e(0);
    }
}
