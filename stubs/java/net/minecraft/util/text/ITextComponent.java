/* Stand-in for Minecraft 1.12.2 ITextComponent (stubs/): plain host behaviour for running bida here, not the game's code. */
package net.minecraft.util.text;

public interface ITextComponent {
    String func_150260_c();
}
