/* Stand-in for Minecraft 1.12.2 RayTraceResult (stubs/): plain host behaviour for running bida here, not the game's code. */
package net.minecraft.util.math;

public class RayTraceResult {
}
