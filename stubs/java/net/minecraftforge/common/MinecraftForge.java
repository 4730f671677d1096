/* Stand-in for Forge 1.12.2 MinecraftForge (stubs/): plain host behaviour for running bida here, not Forge's code. */
package net.minecraftforge.common;

import net.minecraftforge.fml.common.eventhandler.EventBus;

public class MinecraftForge {
    public static final EventBus EVENT_BUS = new EventBus();
}
