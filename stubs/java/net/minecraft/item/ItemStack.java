/* Stand-in for Minecraft 1.12.2 ItemStack (stubs/): plain host behaviour for running bida here, not the game's code. */
package net.minecraft.item;

import java.util.Objects;

import net.minecraft.block.Block;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

public final class ItemStack {
    public static final ItemStack field_190927_a = new ItemStack((Item) null, 0);

    private final Item item;
    private int count;
    private NBTTagCompound tag;

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public ItemStack(Item item) { this(item, 1); }

    public ItemStack(Block block) { this(Item.func_150898_a(block), 1); }

    /** Reads a stack back from func_77955_b's tag; the item is looked up by its registry name. */
    public ItemStack(NBTTagCompound nbt) {
        this(ForgeRegistries.ITEMS.getValue(new ResourceLocation(nbt.func_74779_i("id"))), nbt.func_74771_c("Count"));
        if (nbt.func_150297_b("tag", 10)) tag = nbt.func_74775_l("tag");
    }

    public boolean func_190926_b() { return this == field_190927_a || item == null || count <= 0; }

    public Item func_77973_b() { return item; }

    public int func_190916_E() { return func_190926_b() ? 0 : count; }
    public void func_190920_e(int n) { count = n; }
    public void func_190917_f(int n) { count += n; }
    public void func_190918_g(int n) { count -= n; }

    public int func_77976_d() { return item == null ? 64 : item.func_77639_j(); }

    public boolean func_77942_o() { return tag != null; }
    public NBTTagCompound func_77978_p() { return tag; }
    public void func_77982_d(NBTTagCompound tag) { this.tag = tag; }

    public ItemStack func_77946_l() {
        if (func_190926_b()) return field_190927_a;
        ItemStack c = new ItemStack(item, count);
        if (tag != null) c.tag = tag.func_74737_b();
        return c;
    }

    public ItemStack func_77979_a(int n) {
        int taken = Math.min(n, func_190916_E());
        ItemStack part = func_77946_l();
        if (part.func_190926_b()) return field_190927_a;
        part.count = taken;
        count -= taken;
        return part;
    }

    /**
     * No Damage key is written, and the NBT constructor reads none; the game's stack stores and
     * reads its damage value under that key.
     */
    public NBTTagCompound func_77955_b(NBTTagCompound nbt) {
        nbt.func_74778_a("id", func_190926_b() ? "minecraft:air" : item.getRegistryName().toString());
        nbt.func_74774_a("Count", (byte) func_190916_E());
        if (tag != null) nbt.func_74782_a("tag", tag);
        return nbt;
    }

    public static boolean func_77970_a(ItemStack a, ItemStack b) {
        return a.item == b.item && Objects.equals(a.tag, b.tag);
    }

    public static boolean func_77989_b(ItemStack a, ItemStack b) {
        return a.func_190926_b() && b.func_190926_b()
                || a.item == b.item && a.func_190916_E() == b.func_190916_E() && Objects.equals(a.tag, b.tag);
    }

    @Override
    public String toString() {
        return func_190926_b() ? "empty" : count + "x" + item + (tag == null ? "" : " " + tag);
    }
}
