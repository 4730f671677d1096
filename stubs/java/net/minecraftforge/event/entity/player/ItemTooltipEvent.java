/* Stand-in for Forge 1.12.2 ItemTooltipEvent (stubs/): plain host behaviour for running bida here, not Forge's code. */
package net.minecraftforge.event.entity.player;

import java.util.List;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraftforge.fml.common.eventhandler.Event;

/**
 * Unlike Forge's tooltip event, this one carries no tooltip flags.
 */
public class ItemTooltipEvent extends Event {
    private final ItemStack stack;
    private final EntityPlayer player;
    private final List<String> toolTip;

    public ItemTooltipEvent(ItemStack stack, EntityPlayer player, List<String> toolTip) {
        this.stack = stack; this.player = player; this.toolTip = toolTip;
    }

    public ItemStack getItemStack() { return stack; }
    public EntityPlayer getEntityPlayer() { return player; }
    public List<String> getToolTip() { return toolTip; }
}
