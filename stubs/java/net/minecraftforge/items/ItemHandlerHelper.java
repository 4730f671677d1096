/* Stand-in for Forge 1.12.2 ItemHandlerHelper (stubs/): plain host behaviour for running bida here, not Forge's code. */
package net.minecraftforge.items;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.InventoryHelper;
import net.minecraft.item.ItemStack;

public class ItemHandlerHelper {
    public static ItemStack copyStackWithSize(ItemStack stack, int size) {
        if (size <= 0) return ItemStack.field_190927_a;
        ItemStack c = stack.func_77946_l();
        c.func_190920_e(size);
        return c;
    }

    /** Into the inventory; what does not fit drops at the player. */
    public static void giveItemToPlayer(EntityPlayer player, ItemStack stack) {
        System.out.println("[give] " + stack + " to " + player.func_70005_c_());
        if (!player.field_71071_by.func_70441_a(stack))
            InventoryHelper.func_180173_a(player.field_70170_p, player.field_70165_t, player.field_70163_u, player.field_70161_v, stack);
    }
}
