/*
 * The burner's container: its disc slot at 80,53, the player's inventory and hotbar below, where
 * GuiBurner draws their frames. Shift-click moves a disc into the slot and the slot's stack back.
 */
package com.solvavel.bida;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;
import net.minecraftforge.items.SlotItemHandler;

public class ContainerBurner extends Container {

    private final TileBurner tile;

    public ContainerBurner(InventoryPlayer inv, TileBurner tile) {
        this.tile = tile;
        // Slot 0 is the burner's single disc slot; the shift-click code below relies on that
        // index.
        func_75146_a(new SlotItemHandler(tile.items, 0, 80, 53));
        // Player inventory indices 9 to 35 are the three main rows and become container slots 1 to
        // 27; row 1, column 2 is index 20, drawn at 44,116.
        for (int row = 0; row < 3; row++)
            for (int col = 0; col < 9; col++)
                func_75146_a(new Slot(inv, col + row * 9 + 9, 8 + col * 18, 98 + row * 18));
        // Hotbar indices 0 to 8 become container slots 28 to 36, drawn on one row at y 156.
        for (int col = 0; col < 9; col++)
            func_75146_a(new Slot(inv, col, 8 + col * 18, 156));
    }

    @Override
    public boolean func_75145_c(EntityPlayer player) {
        // The screen stays usable while the tile is still valid and the player is within 8 blocks,
        // that is, a squared distance of at most 64.
        return !tile.func_145837_r() && player.func_174818_b(tile.func_174877_v()) <= 64.0D;
    }

    @Override
    public ItemStack func_82846_b(EntityPlayer player, int index) {
        Slot slot = this.field_75151_b.get(index);
        if (slot == null || !slot.func_75216_d())
            return ItemStack.field_190927_a;
        ItemStack stack = slot.func_75211_c();
        // The copy is taken before the move, because the move shrinks the stack in place and the
        // caller must get what was there before.
        ItemStack before = stack.func_77946_l();
        // From the disc slot the stack goes to container slots 1 to 36, with the last slots tried
        // first; from any other slot only a disc moves, and only into slot 0. An empty return
        // tells the caller nothing moved.
        if (index == 0) {
            if (!func_75135_a(stack, 1, 37, true))
                return ItemStack.field_190927_a;
        } else if (!Disc.isDisc(stack) || !func_75135_a(stack, 0, 1, false)) {
            return ItemStack.field_190927_a;
        }
        // A stack that was fully moved leaves an empty slot; otherwise the slot is only marked as
        // changed.
        if (stack.func_190926_b())
            slot.func_75215_d(ItemStack.field_190927_a);
        else
            slot.func_75218_e();
        return before;
    }
}
