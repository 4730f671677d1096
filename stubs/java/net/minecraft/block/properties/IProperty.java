/* Stand-in for Minecraft 1.12.2 IProperty (stubs/): plain host behaviour for running bida here, not the game's code. */
package net.minecraft.block.properties;

public interface IProperty<T extends Comparable<T>> {
    String func_177701_a();
}
