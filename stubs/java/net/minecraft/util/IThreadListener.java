/* Stand-in for Minecraft 1.12.2 IThreadListener (stubs/): plain host behaviour for running bida here, not the game's code. */
package net.minecraft.util;

public interface IThreadListener {
    void func_152344_a(Runnable task);
}
