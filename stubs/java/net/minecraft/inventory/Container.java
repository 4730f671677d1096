/* Stand-in for Minecraft 1.12.2 Container (stubs/): plain host behaviour for running bida here, not the game's code. */
package net.minecraft.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;

/**
 * The second pass keeps filling every empty slot in range while the stack lasts, whereas the
 * game's merge stops after the first empty slot it fills.
 */
public abstract class Container {
    public final List<Slot> field_75151_b = new ArrayList<>();

    protected Slot func_75146_a(Slot slot) {
        slot.field_75222_d = field_75151_b.size();
        field_75151_b.add(slot);
        return slot;
    }

    public Slot func_75139_a(int index) { return field_75151_b.get(index); }

    public abstract boolean func_75145_c(EntityPlayer player);

    public ItemStack func_82846_b(EntityPlayer player, int index) { return ItemStack.field_190927_a; }

    /** Fills matching stacks in [start, end) first, then empty slots that take the stack; true if anything moved. */
    protected boolean func_75135_a(ItemStack stack, int start, int end, boolean reverse) {
        boolean moved = false;
        for (int pass = 0; pass < 2; pass++) {
            for (int k = 0; k < end - start && !stack.func_190926_b(); k++) {
                Slot slot = field_75151_b.get(reverse ? end - 1 - k : start + k);
                ItemStack in = slot.func_75211_c();
                int limit = Math.min(slot.func_75219_a(), stack.func_77976_d());
                if (pass == 0 && !in.func_190926_b() && ItemStack.func_77970_a(in, stack) && in.func_190916_E() < limit) {
                    int n = Math.min(limit - in.func_190916_E(), stack.func_190916_E());
                    in.func_190917_f(n);
                    stack.func_190918_g(n);
                    slot.func_75218_e();
                    moved = true;
                } else if (pass == 1 && in.func_190926_b() && slot.func_75214_a(stack)) {
                    slot.func_75215_d(stack.func_77979_a(limit));
                    moved = true;
                }
            }
        }
        return moved;
    }
}
