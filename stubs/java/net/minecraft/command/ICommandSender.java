/* Stand-in for Minecraft 1.12.2 ICommandSender (stubs/): plain host behaviour for running bida here, not the game's code. */
package net.minecraft.command;

import net.minecraft.util.text.ITextComponent;

public interface ICommandSender {
    void func_145747_a(ITextComponent message);

    boolean func_70003_b(int permission, String command);
}
