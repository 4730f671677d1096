/* Stand-in for Forge 1.12.2 CapabilityItemHandler (stubs/): plain host behaviour for running bida here, not Forge's code. */
package net.minecraftforge.items;

import net.minecraftforge.common.capabilities.Capability;

public class CapabilityItemHandler {
    public static final Capability<IItemHandler> ITEM_HANDLER_CAPABILITY = new Capability<>(IItemHandler.class.getName());
}
