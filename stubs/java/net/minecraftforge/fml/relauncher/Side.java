/* Stand-in for Forge 1.12.2 Side (stubs/): plain host behaviour for running bida here, not Forge's code. */
package net.minecraftforge.fml.relauncher;

public enum Side {
    CLIENT, SERVER
}
