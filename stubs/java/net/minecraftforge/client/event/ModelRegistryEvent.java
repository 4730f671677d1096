/* Stand-in for Forge 1.12.2 ModelRegistryEvent (stubs/): plain host behaviour for running bida here, not Forge's code. */
package net.minecraftforge.client.event;

import net.minecraftforge.fml.common.eventhandler.Event;

public class ModelRegistryEvent extends Event {
}
