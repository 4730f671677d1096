/* Stand-in for Minecraft 1.12.2 ITickable (stubs/): plain host behaviour for running bida here, not the game's code. */
package net.minecraft.util;

public interface ITickable {
    void func_73660_a();
}
