/* Stand-in for Forge 1.12.2 ItemStackHandler (stubs/): plain host behaviour for running bida here, not Forge's code. */
package net.minecraftforge.items;

import java.util.Arrays;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;

public class ItemStackHandler implements IItemHandlerModifiable {
    protected ItemStack[] stacks;

    public ItemStackHandler(int size) {
        stacks = new ItemStack[size];
        Arrays.fill(stacks, ItemStack.field_190927_a);
    }

    @Override
    public int getSlots() { return stacks.length; }

    @Override
    public ItemStack getStackInSlot(int slot) { return stacks[slot]; }

    @Override
    public void setStackInSlot(int slot, ItemStack stack) {
        stacks[slot] = stack;
        onContentsChanged(slot);
    }

    @Override
    public int getSlotLimit(int slot) { return 64; }

    @Override
    public boolean isItemValid(int slot, ItemStack stack) { return true; }

    @Override
    public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
        if (stack.func_190926_b() || !isItemValid(slot, stack)) return stack;
        ItemStack in = stacks[slot];
        int limit = Math.min(getSlotLimit(slot), stack.func_77976_d());
        if (!in.func_190926_b()) {
            if (!ItemStack.func_77970_a(in, stack)) return stack;
            limit -= in.func_190916_E();
        }
        if (limit <= 0) return stack;
        int moved = Math.min(limit, stack.func_190916_E());
        if (!simulate) {
            if (in.func_190926_b()) stacks[slot] = ItemHandlerHelper.copyStackWithSize(stack, moved);
            else in.func_190917_f(moved);
            onContentsChanged(slot);
        }
        return ItemHandlerHelper.copyStackWithSize(stack, stack.func_190916_E() - moved);
    }

    @Override
    public ItemStack extractItem(int slot, int amount, boolean simulate) {
        ItemStack in = stacks[slot];
        // The amount is capped only by the slot's count, not also by the stack's max size as in
        // Forge.
        int n = Math.min(amount, in.func_190916_E());
        if (n <= 0) return ItemStack.field_190927_a;
        if (!simulate) {
            stacks[slot] = ItemHandlerHelper.copyStackWithSize(in, in.func_190916_E() - n);
            onContentsChanged(slot);
        }
        return ItemHandlerHelper.copyStackWithSize(in, n);
    }

    /** Slot index to stack; reading it back changes no content callback. */
    public NBTTagCompound serializeNBT() {
        NBTTagCompound tag = new NBTTagCompound();
        // Slots are keyed by their index here, not kept in Forge's Items list with Slot tags, so
        // Forge's data does not load here, and no onLoad call follows reading.
        tag.func_74768_a("Size", stacks.length);
        for (int i = 0; i < stacks.length; i++)
            if (!stacks[i].func_190926_b()) tag.func_74782_a(Integer.toString(i), stacks[i].func_77955_b(new NBTTagCompound()));
        return tag;
    }

    public void deserializeNBT(NBTTagCompound tag) {
        stacks = new ItemStack[tag.func_74764_b("Size") ? tag.func_74762_e("Size") : stacks.length];
        for (int i = 0; i < stacks.length; i++)
            stacks[i] = tag.func_150297_b(Integer.toString(i), 10)
                    ? new ItemStack(tag.func_74775_l(Integer.toString(i))) : ItemStack.field_190927_a;
    }

    protected void onContentsChanged(int slot) {
    }
}
