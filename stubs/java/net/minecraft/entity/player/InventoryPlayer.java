/* Stand-in for Minecraft 1.12.2 InventoryPlayer (stubs/): plain host behaviour for running bida here, not the game's code. */
package net.minecraft.entity.player;

import java.util.Arrays;

import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;

/** 36 slots; 0 to 8 are the hotbar. */
public class InventoryPlayer implements IInventory {
    private final ItemStack[] main = new ItemStack[36];
    public int field_70461_c;

    public InventoryPlayer() {
        Arrays.fill(main, ItemStack.field_190927_a);
    }

    public ItemStack func_70448_g() { return main[field_70461_c]; }

    @Override
    public int func_70302_i_() { return main.length; }

    @Override
    public ItemStack func_70301_a(int index) { return main[index]; }

    @Override
    public void func_70299_a(int index, ItemStack stack) { main[index] = stack; }

    /** Adds onto matching stacks, then into empty slots; what does not fit stays in the stack. */
    public boolean func_70441_a(ItemStack stack) {
        for (int pass = 0; pass < 2; pass++)
            for (int i = 0; i < main.length && !stack.func_190926_b(); i++) {
                if (pass == 0 && !main[i].func_190926_b() && ItemStack.func_77970_a(main[i], stack)) {
                    int n = Math.min(stack.func_77976_d() - main[i].func_190916_E(), stack.func_190916_E());
                    main[i].func_190917_f(Math.max(0, n));
                    stack.func_190918_g(Math.max(0, n));
                } else if (pass == 1 && main[i].func_190926_b()) {
                    main[i] = stack.func_77979_a(stack.func_77976_d());
                }
            }
        return stack.func_190926_b();
    }
}
