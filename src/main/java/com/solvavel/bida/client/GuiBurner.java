/*
 * Burner screen on the client: a URL field and burn button above the disc slot, the player
 * inventory, and a status area read from the tile's status, detail, title and working seconds.
 * Each update enables the button only when a disc is in the slot, text is entered and the tile is
 * idle. Pressing it or Enter sends the trimmed URL to the server in a burn message. Drawing uses
 * fill rectangles and text, with an animated bar whose colour follows the tile's status.
 */
package com.solvavel.bida.client;

import com.solvavel.bida.Config;
import com.solvavel.bida.ContainerBurner;
import com.solvavel.bida.Disc;
import com.solvavel.bida.Net;
import com.solvavel.bida.TileBurner;

import java.io.IOException;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiTextField;
import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.client.resources.I18n;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.item.ItemStack;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.lwjgl.input.Keyboard;

/**
 * The burner's screen: a box for the URL, a burn button, the disc slot, the player's
 * inventory and a status line with a progress bar.
 */
@SideOnly(Side.CLIENT)
public class GuiBurner extends GuiContainer {

    /**
     * Panel size in pixels, also used for the frame drawn in the background.
     */
    private static final int W = 176;
    private static final int H = 180;

    private final TileBurner tile;
    private GuiTextField url;
    private GuiButton burn;

    public GuiBurner(InventoryPlayer inv, TileBurner tile) {
        super(new ContainerBurner(inv, tile));
        this.tile = tile;
        this.field_146999_f = W;
        this.field_147000_g = H;
    }

    @Override
    public void func_73866_w_() {
        super.func_73866_w_();
        // Lets held keys repeat in the URL box; turned off again in func_146281_b when the screen
        // closes.
        Keyboard.enableRepeatEvents(true);
        url = new GuiTextField(0, field_146289_q, field_147003_i + 8, field_147009_r + 24, 160, 14);
        // Allows URLs up to 2048 characters, and the box starts focused.
        url.func_146203_f(2048);
        url.func_146195_b(true);
        burn = func_189646_b(new GuiButton(1, field_147003_i + 104, field_147009_r + 48, 64, 20,
                I18n.func_135052_a("bida.gui.burn")));
    }

    @Override
    public void func_146281_b() {
        super.func_146281_b();
        Keyboard.enableRepeatEvents(false);
    }

    @Override
    public void func_73876_c() {
        super.func_73876_c();
        url.func_146178_a();
        // The button means "burn what is in the slot", so it is only clickable when something
        // is in the slot and there is a web address of some kind in the box.
        ItemStack disc = tile.items.getStackInSlot(0);
        // Re-evaluated every update, so the button follows slot, text and tile changes while the
        // screen is open.
        burn.field_146124_l = !tile.isWorking() && Disc.isDisc(disc) && !url.func_146179_b().trim().isEmpty();
    }

    @Override
    protected void func_146284_a(GuiButton button) throws IOException {
        if (button.field_146127_k == 1) submit();
    }

    private void submit() {
        String text = url.func_146179_b().trim();
        // Enter reaches here without the button's enabled check, so empty text and a working tile
        // are tested again; the server gets the trimmed text and the tile's position.
        if (text.isEmpty() || tile.isWorking()) return;
        Net.CH.sendToServer(new Net.MsgBurn(tile.func_174877_v(), text));
    }

    @Override
    protected void func_73869_a(char c, int key) throws IOException {
        if (key == Keyboard.KEY_RETURN || key == Keyboard.KEY_NUMPADENTER) {
            submit();
            return;
        }
        // A key the box consumes ends here; unconsumed keys such as the inventory key then cannot
        // close the screen while the box is focused.
        if (url.func_146201_a(c, key)) return;
        // While the box has focus, only Escape reaches the screen.
        if (!url.func_146206_l() || key == Keyboard.KEY_ESCAPE) super.func_73869_a(c, key);
    }

    @Override
    protected void func_73864_a(int x, int y, int button) throws IOException {
        super.func_73864_a(x, y, button);
        // Passing the click on lets the box gain or lose focus.
        url.func_146192_a(x, y, button);
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        func_146276_q_();
        super.func_73863_a(mouseX, mouseY, partialTicks);

        // Tooltip of the hovered slot.
        this.func_191948_b(mouseX, mouseY);
    }

    @Override
    protected void func_146976_a(float partialTicks, int mouseX, int mouseY) {
        int x = field_147003_i;
        int y = field_147009_r;
        // A dark 1px frame around a light grey panel, drawn from fill primitives.
        func_73734_a(x, y, x + W, y + H, 0xFF2B2B2B);
        func_73734_a(x + 1, y + 1, x + W - 1, y + H - 1, 0xFFC6C6C6);

        // The disc slot.
        func_73734_a(x + 79, y + 52, x + 97, y + 70, 0xFF373737);
        func_73734_a(x + 80, y + 53, x + 96, y + 69, 0xFF8B8B8B);

        // Player inventory: three rows and the hotbar, in vanilla's positions.
        for (int row = 0; row < 3; row++)
            for (int col = 0; col < 9; col++)
                slot(x + 7 + col * 18, y + 97 + row * 18);
        // With the three rows above at y+97, +115 and +133, the hotbar sits at y+155, all in 18 px
        // columns from x+7.
        for (int col = 0; col < 9; col++)
            slot(x + 7 + col * 18, y + 155);

        // The status bar: a moving block while something is happening, a solid bar once it is
        // ready, red when it went wrong.
        drawProgress(x + 8, y + 88, 160, 6);

        url.func_146194_f();
    }

    private void drawProgress(int x, int y, int w, int h) {
        TileBurner.Status st = tile.getStatus();
        if (st == TileBurner.Status.IDLE) return;

        // The trough.
        func_73734_a(x, y, x + w, y + h, 0xFF373737);

        if (st == TileBurner.Status.WORKING) {
            // A detail of exactly "queued" switches the working bar to amber tones.
            boolean queued = "queued".equals(tile.getDetail());
            int inner = w - 2;
            int seg = inner / 4;                       // the moving block is a quarter wide
            long t = (System.currentTimeMillis() % 1400L); // one full sweep every 1.4s
            // The head runs from -seg towards inner, so the block slides in from the left and out
            // at the right. With the 160 px bar, inner is 158 and seg 39; at t = 700 the head is
            // 59 and the block covers 59 to 98.
            int head = (int) (t * (inner + seg) / 1400L) - seg;
            int from = Math.max(0, head), to = Math.min(inner, head + seg);
            // Queued and working use different colours.
            func_73734_a(x + 1, y + 1, x + 1 + inner, y + h - 1,
                    queued ? 0xFF4A3A14 : 0xFF143F44);
            // Near the start of a sweep both from and to are 0, so nothing is drawn.
            if (to > from) {
                func_73734_a(x + 1 + from, y + 1, x + 1 + to, y + h - 1,
                        queued ? 0xFFF0AA28 : 0xFF46DCE6);
            }
        } else if (st == TileBurner.Status.READY) {
            func_73734_a(x + 1, y + 1, x + w - 1, y + h - 1, 0xFF46C84B);
        } else { // FAILED / SHATTERED
            func_73734_a(x + 1, y + 1, x + w - 1, y + h - 1, 0xFFB03030);
        }
    }

    private void slot(int x, int y) {
        func_73734_a(x, y, x + 18, y + 18, 0xFF373737);
        func_73734_a(x + 1, y + 1, x + 17, y + 17, 0xFF8B8B8B);
    }

    @Override
    protected void func_146979_b(int mouseX, int mouseY) {
        field_146289_q.func_78276_b(I18n.func_135052_a("bida.gui.burner"), 8, 6, 0x404040);
        field_146289_q.func_78276_b(I18n.func_135052_a("bida.gui.url"), 8, 14, 0x404040);

        ItemStack disc = tile.items.getStackInSlot(0);
        String status = TileBurner.statusText(tile.getStatus(), tile.getDetail(), tile.getTitle());
        if (status.isEmpty()) {
            status = I18n.func_135052_a(Disc.isDisc(disc) ? "bida.gui.hint.ready" : "bida.gui.hint.empty");
        }
        // Red for failed or shattered, green for ready, grey otherwise.
        int colour = tile.getStatus() == TileBurner.Status.FAILED
                || tile.getStatus() == TileBurner.Status.SHATTERED ? 0xA02020
                : tile.getStatus() == TileBurner.Status.READY ? 0x207020 : 0x404040;
        // While working, the elapsed seconds are shown to the right of the status.
        if (tile.getStatus() == TileBurner.Status.WORKING) {
            String secs = I18n.func_135052_a("bida.gui.seconds", tile.workingSeconds());
            // Right-aligned to end at x 168; the status gets the width left minus a 4 px gap, so a
            // 20 px seconds string leaves 136.
            field_146289_q.func_78276_b(secs, 168 - field_146289_q.func_78256_a(secs), 74, 0x404040);
            drawWrapped(status, 8, 74, 160 - field_146289_q.func_78256_a(secs) - 4, colour);
        } else {
            drawWrapped(status, 8, 74, 160, colour);
        }

        // Remaining burns of a burned disc.
        if (Disc.isBurned(disc)) {
            // The counts come from Disc.burnsLeft with the configured maximum.
            String line = I18n.func_135052_a("bida.tooltip.burns",
                    Disc.burnsLeft(Disc.burns(disc), Config.maxBurns), Config.maxBurns);
            field_146289_q.func_78276_b(line, 8, 46, 0x404040);
        }
    }

    private void drawWrapped(String text, int x, int y, int width, int colour) {
        // Text that fits is drawn on one line; longer text wraps within the width, continuing
        // downward from y.
        if (field_146289_q.func_78256_a(text) <= width) {
            field_146289_q.func_78276_b(text, x, y, colour);
            return;
        }
        field_146289_q.func_78279_b(text, x, y, width, colour);
    }
}
