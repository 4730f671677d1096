/* Stand-in for Minecraft 1.12.2 CreativeTabs (stubs/): plain host behaviour for running bida here, not the game's code. */
package net.minecraft.creativetab;

import net.minecraft.item.ItemStack;

public abstract class CreativeTabs {
    private final String label;

    public CreativeTabs(String label) {
        this.label = label;
    }

    public String func_78013_b() { return label; }

    public abstract ItemStack func_78016_d();
}
