/* Stand-in for Minecraft 1.12.2 GuiContainer (stubs/): plain host behaviour for running bida here, not the game's code. */
package net.minecraft.client.gui.inventory;

import java.io.IOException;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.Slot;

public abstract class GuiContainer extends GuiScreen {
    public final Container field_147002_h;
    protected int field_146999_f = 176, field_147000_g = 166;
    protected int field_147003_i, field_147009_r;

    public GuiContainer(Container container) {
        this.field_147002_h = container;
    }

    @Override
    public void func_73866_w_() {
        super.func_73866_w_();
        field_146297_k.field_71439_g.field_71070_bA = field_147002_h;
        field_147003_i = (field_146294_l - field_146999_f) / 2;
        field_147009_r = (field_146295_m - field_147000_g) / 2;
    }

    /** Background, buttons, a square for each filled slot, then the foreground at the panel's corner. */
    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        func_146976_a(partialTicks, mouseX, mouseY);
        super.func_73863_a(mouseX, mouseY, partialTicks);
        translate(field_147003_i, field_147009_r);
        for (Slot s : field_147002_h.field_75151_b)
            if (s.func_75216_d())
                func_73734_a(s.field_75223_e, s.field_75221_f, s.field_75223_e + 16, s.field_75221_f + 16, 0xFF5A4FCF);
        func_146979_b(mouseX, mouseY);
        translate(0, 0);
    }

    protected abstract void func_146976_a(float partialTicks, int mouseX, int mouseY);

    protected void func_146979_b(int mouseX, int mouseY) {
    }

    protected void func_191948_b(int mouseX, int mouseY) {
    }

    /** Escape or the inventory key closes it. */
    @Override
    protected void func_73869_a(char c, int key) throws IOException {
        if (key == 1 || key == 18) field_146297_k.func_147108_a(null);
    }
}
