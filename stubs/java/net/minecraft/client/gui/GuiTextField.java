/* Stand-in for Minecraft 1.12.2 GuiTextField (stubs/): plain host behaviour for running bida here, not the game's code. */
package net.minecraft.client.gui;

public class GuiTextField extends Gui {
    private final FontRenderer font;
    private final int x, y, width, height;
    private String text = "";
    private int max = 32;
    private boolean focused;

    public GuiTextField(int id, FontRenderer font, int x, int y, int width, int height) {
        this.font = font;
        this.x = x; this.y = y; this.width = width; this.height = height;
    }

    public void func_146203_f(int max) {
        this.max = max;
        if (text.length() > max) text = text.substring(0, max);
    }

    public void func_146195_b(boolean focused) { this.focused = focused; }

    public boolean func_146206_l() { return focused; }

    public void func_146178_a() {
    }

    public String func_146179_b() { return text; }

    /** Backspace deletes, a printable character is written; anything else is not the box's. */
    public boolean func_146201_a(char c, int key) {
        // Text is only appended or cut at its end, while Minecraft's box keeps a cursor and
        // handles arrows, Delete, Home, End and clipboard shortcuts, none of which exist here.
        if (!focused) return false;
        if (key == 14) {
            if (!text.isEmpty()) text = text.substring(0, text.length() - 1);
            return true;
        }
        if (c < ' ' || c == 127 || c == '\u00a7') return false;
        if (text.length() < max) text += c;
        return true;
    }

    public boolean func_146192_a(int mouseX, int mouseY, int button) {
        focused = mouseX >= x && mouseX < x + width && mouseY >= y && mouseY < y + height;
        return focused;
    }

    public void func_146194_f() {
        func_73734_a(x - 1, y - 1, x + width + 1, y + height + 1, 0xFFA0A0A0);
        func_73734_a(x, y, x + width, y + height, 0xFF000000);
        String shown = text;
        while (font.func_78256_a(shown) > width - 8) shown = shown.substring(1);
        font.func_78276_b(shown, x + 4, y + (height - 8) / 2, 0xE0E0E0);
    }
}
