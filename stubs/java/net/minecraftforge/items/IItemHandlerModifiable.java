/* Stand-in for Forge 1.12.2 IItemHandlerModifiable (stubs/): plain host behaviour for running bida here, not Forge's code. */
package net.minecraftforge.items;

import net.minecraft.item.ItemStack;

public interface IItemHandlerModifiable extends IItemHandler {
    void setStackInSlot(int slot, ItemStack stack);
}
