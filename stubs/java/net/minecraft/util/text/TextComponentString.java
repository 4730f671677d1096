/* Stand-in for Minecraft 1.12.2 TextComponentString (stubs/): plain host behaviour for running bida here, not the game's code. */
package net.minecraft.util.text;

public class TextComponentString implements ITextComponent {
    private final String text;

    public TextComponentString(String text) {
        this.text = text;
    }

    @Override
    public String func_150260_c() { return text; }
}
