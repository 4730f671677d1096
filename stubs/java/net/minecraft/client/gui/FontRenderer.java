/* Stand-in for Minecraft 1.12.2 FontRenderer (stubs/): plain host behaviour for running bida here, not the game's code. */
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

/** Six pixels a character, nine a line; keeps what it drew since the last render, as text. */
public class FontRenderer {
    public final int field_78288_b = 9;
    public final List<String> drawn = new ArrayList<>();

    private static String strip(String s) {
        return s.replaceAll("\u00a7.", "");
    }

    public int func_78256_a(String text) { return strip(text).length() * 6; }

    public int func_78276_b(String text, int x, int y, int colour) {
        drawn.add(strip(text));
        Gui.text(strip(text), x, y, colour);
        return x + func_78256_a(text);
    }

    public void func_78279_b(String text, int x, int y, int width, int colour) {
        StringBuilder line = new StringBuilder();
        for (String word : strip(text).split(" ")) {
            if (line.length() > 0 && func_78256_a(line + " " + word) > width) {
                func_78276_b(line.toString(), x, y, colour);
                y += field_78288_b;
                line.setLength(0);
            }
            line.append(line.length() > 0 ? " " : "").append(word);
        }
        func_78276_b(line.toString(), x, y, colour);
    }
}
