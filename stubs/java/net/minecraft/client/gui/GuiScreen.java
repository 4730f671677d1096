/* Stand-in for Minecraft 1.12.2 GuiScreen (stubs/): plain host behaviour for running bida here, not the game's code. */
package net.minecraft.client.gui;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;

public class GuiScreen extends Gui {
    public Minecraft field_146297_k;
    public int field_146294_l, field_146295_m;
    protected FontRenderer field_146289_q;
    protected final List<GuiButton> field_146292_n = new ArrayList<>();

    public void func_146280_a(Minecraft mc, int width, int height) {
        field_146297_k = mc;
        field_146289_q = mc.field_71466_p;
        field_146294_l = width;
        field_146295_m = height;
        field_146292_n.clear();
        func_73866_w_();
    }

    public void func_73866_w_() {
    }

    protected <T extends GuiButton> T func_189646_b(T button) {
        field_146292_n.add(button);
        return button;
    }

    public void func_73876_c() {
    }

    public void func_146281_b() {
    }

    protected void func_146284_a(GuiButton button) throws IOException {
    }

    /** Escape closes the screen. */
    protected void func_73869_a(char c, int key) throws IOException {
        if (key == 1) field_146297_k.func_147108_a(null);
    }

    protected void func_73864_a(int x, int y, int button) throws IOException {
        // Clicks here play no press sound and post no Forge button event, both of which Minecraft
        // does before its action handler.
        if (button != 0) return;
        for (GuiButton b : field_146292_n.toArray(new GuiButton[0]))
            if (b.func_146116_c(field_146297_k, x, y)) func_146284_a(b);
    }

    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        for (GuiButton b : field_146292_n) b.func_191745_a(field_146297_k, mouseX, mouseY, partialTicks);
    }

    /**
     * Always a flat 0xC0101010 fill, whereas Minecraft draws a gradient over a loaded world and a
     * dirt texture when there is none.
     */
    public void func_146276_q_() {
        func_73734_a(0, 0, field_146294_l, field_146295_m, 0xC0101010);
    }

    // The launcher's way in, standing for the keyboard, the mouse and the frame.

    public List<GuiButton> buttons() { return field_146292_n; }

    public void key(char c, int key) {
        try {
            func_73869_a(c, key);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void mouse(int x, int y) {
        try {
            func_73864_a(x, y, 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Draws one frame into an image; the font keeps the text it drew. */
    public BufferedImage render() {
        field_146289_q.drawn.clear();
        BufferedImage img = begin(field_146294_l, field_146295_m);
        try {
            func_73863_a(-1, -1, 0);
        } finally {
            end();
        }
        return img;
    }
}
