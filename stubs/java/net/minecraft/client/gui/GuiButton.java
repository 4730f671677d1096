/* Stand-in for Minecraft 1.12.2 GuiButton (stubs/): plain host behaviour for running bida here, not the game's code. */
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;

public class GuiButton extends Gui {
    public final int field_146127_k;
    public int field_146128_h, field_146129_i;
    protected int field_146120_f, field_146121_g;
    public String field_146126_j;
    public boolean field_146124_l = true;
    public boolean field_146125_m = true;

    public GuiButton(int id, int x, int y, int width, int height, String text) {
        this.field_146127_k = id;
        this.field_146128_h = x; this.field_146129_i = y;
        this.field_146120_f = width; this.field_146121_g = height;
        this.field_146126_j = text;
    }

    public boolean func_146116_c(Minecraft mc, int x, int y) {
        return field_146124_l && field_146125_m && x >= field_146128_h && y >= field_146129_i
                && x < field_146128_h + field_146120_f && y < field_146129_i + field_146121_g;
    }

    /**
     * Draws a flat grey rectangle instead of Minecraft's textured button and never gives the text
     * the hover colour the real button uses under the mouse.
     */
    public void func_191745_a(Minecraft mc, int mouseX, int mouseY, float partialTicks) {
        if (!field_146125_m) return;
        func_73734_a(field_146128_h, field_146129_i, field_146128_h + field_146120_f, field_146129_i + field_146121_g,
                field_146124_l ? 0xFF6F6F6F : 0xFF2F2F2F);
        FontRenderer f = mc.field_71466_p;
        f.func_78276_b(field_146126_j, field_146128_h + (field_146120_f - f.func_78256_a(field_146126_j)) / 2,
                field_146129_i + (field_146121_g - 8) / 2, field_146124_l ? 0xE0E0E0 : 0xA0A0A0);
    }
}
