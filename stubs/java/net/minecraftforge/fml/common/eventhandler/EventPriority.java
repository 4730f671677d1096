/* Stand-in for Forge 1.12.2 EventPriority (stubs/): plain host behaviour for running bida here, not Forge's code. */
package net.minecraftforge.fml.common.eventhandler;

/** In calling order. */
public enum EventPriority {
    HIGHEST, HIGH, NORMAL, LOW, LOWEST
}
