/* Stand-in for Minecraft 1.12.2 IInventory (stubs/): plain host behaviour for running bida here, not the game's code. */
package net.minecraft.inventory;

import net.minecraft.item.ItemStack;

public interface IInventory {
    int func_70302_i_();

    ItemStack func_70301_a(int index);

    void func_70299_a(int index, ItemStack stack);
}
