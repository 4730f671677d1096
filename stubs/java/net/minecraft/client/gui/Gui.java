/* Stand-in for Minecraft 1.12.2 Gui (stubs/): plain host behaviour for running bida here, not the game's code. */
package net.minecraft.client.gui;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

/** Draws plain rectangles and text into the image of the screen being rendered. */
public class Gui {
    static Graphics2D canvas;
    /** The translation GuiContainer sets for its foreground. */
    static int dx, dy;

    public static void func_73734_a(int left, int top, int right, int bottom, int colour) {
        if (canvas == null) return;
        canvas.setColor(new Color(colour, true));
        canvas.fillRect(Math.min(left, right) + dx, Math.min(top, bottom) + dy, Math.abs(right - left), Math.abs(bottom - top));
    }

    static void text(String s, int x, int y, int colour) {
        if (canvas == null) return;
        canvas.setColor(new Color((colour & 0xFC000000) == 0 ? colour | 0xFF000000 : colour, true));
        canvas.setFont(new Font(Font.MONOSPACED, Font.PLAIN, 9));
        canvas.drawString(s, x + dx, y + dy + 8);
    }

    protected static void translate(int x, int y) {
        dx = x;
        dy = y;
    }

    static BufferedImage begin(int w, int h) {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        canvas = img.createGraphics();
        dx = dy = 0;
        return img;
    }

    static void end() {
        canvas.dispose();
        canvas = null;
    }
}
