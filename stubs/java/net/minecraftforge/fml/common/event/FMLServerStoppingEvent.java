/* Stand-in for Forge 1.12.2 FMLServerStoppingEvent (stubs/): plain host behaviour for running bida here, not Forge's code. */
package net.minecraftforge.fml.common.event;

public class FMLServerStoppingEvent {
}
