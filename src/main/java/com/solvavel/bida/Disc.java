/*
 * Reads and writes the "bida" compound in a music disc stack's NBT: vid, title, url, duration and
 * burns. isBurned requires a record item, the compound and a non-empty vid, and the getters return
 * "" or 0 when the compound is absent. burn overwrites the song fields and increments burns, while
 * burnsLeft and canBurn compare a count against a limit the caller supplies.
 */
package com.solvavel.bida;

import net.minecraft.item.ItemRecord;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraftforge.common.util.Constants;

/**
 * A vanilla music disc may carry burned YouTube audio. The tag lives in the
 * stack's NBT, so each stack brings its own song and its own burn count.
 */
public final class Disc {

    /** NBT root compound the burn tag lives under. */
    public static final String TAG = "bida";

    private Disc() {
    }

    /** Any music disc — burned or not. */
    public static boolean isDisc(ItemStack stack) {
        return !stack.func_190926_b() && stack.func_77973_b() instanceof ItemRecord;
    }

    /** A disc carrying bida's burn tag. */
    public static boolean isBurned(ItemStack stack) {
        return isDisc(stack) && stack.func_77942_o()
                && stack.func_77978_p().func_150297_b(TAG, Constants.NBT.TAG_COMPOUND)
                && videoId(stack) != null;
    }

    private static NBTTagCompound tag(ItemStack stack) {
        return stack.func_77942_o() && stack.func_77978_p().func_150297_b(TAG, Constants.NBT.TAG_COMPOUND)
                ? stack.func_77978_p().func_74775_l(TAG) : null;
    }

    public static String videoId(ItemStack stack) {
        NBTTagCompound t = tag(stack);
        if (t == null || !t.func_150297_b("vid", Constants.NBT.TAG_STRING))
            return null;
        String v = t.func_74779_i("vid");
        // An empty vid counts as no song, so a tag holding vid "" makes isBurned false.
        return v.isEmpty() ? null : v;
    }

    public static String title(ItemStack stack) {
        NBTTagCompound t = tag(stack);
        return t == null ? "" : t.func_74779_i("title");
    }

    public static String audioUrl(ItemStack stack) {
        NBTTagCompound t = tag(stack);
        return t == null ? "" : t.func_74779_i("url");
    }

    public static int duration(ItemStack stack) {
        NBTTagCompound t = tag(stack);
        return t == null ? 0 : t.func_74762_e("duration");
    }

    /** Burns on THIS stack so far. */
    public static int burns(ItemStack stack) {
        NBTTagCompound t = tag(stack);
        return t == null ? 0 : t.func_74762_e("burns");
    }

    /** Burns left under the limit, never negative. */
    public static int burnsLeft(int burns, int maxBurns) {
        // Example: burns 6 with maxBurns 5 gives 0, not -1, as happens after a reload lowers
        // maxBurns.
        return Math.max(0, maxBurns - burns);
    }

    /** Whether another burn is allowed under the server's limit. */
    public static boolean canBurn(int burns, int maxBurns) {
        // With maxBurns 5, counts 0 to 4 may burn again; at 5 the answer is false.
        return burns < maxBurns;
    }

    /** Write one burn onto the stack — replaces any previous song, bumps the count. */
    public static void burn(ItemStack stack, String vid, String title, int duration, String url) {
        // Reuses the existing root and bida compound so other NBT on the stack survives. burns is
        // read from the old compound before it is bumped: a fresh disc stores 1, a disc at 2
        // stores 3.
        NBTTagCompound root = stack.func_77942_o() ? stack.func_77978_p() : new NBTTagCompound();
        NBTTagCompound t = root.func_150297_b(TAG, Constants.NBT.TAG_COMPOUND) ? root.func_74775_l(TAG) : new NBTTagCompound();
        t.func_74778_a("vid", vid);
        t.func_74778_a("title", title == null ? "" : title);
        t.func_74768_a("duration", duration);
        t.func_74778_a("url", url == null ? "" : url);
        t.func_74768_a("burns", t.func_74762_e("burns") + 1);
        root.func_74782_a(TAG, t);
        // Needed when root was newly created, since only then is it not already attached to the
        // stack.
        stack.func_77982_d(root);
    }

    /** "m:ss" for labels. */
    public static String mmss(int seconds) {
        // Example: 125 seconds gives "2:05".
        return String.format("%d:%02d", seconds / 60, seconds % 60);
    }
}
