/* Stand-in for Minecraft 1.12.2 WorldProvider (stubs/): plain host behaviour for running bida here, not the game's code. */
package net.minecraft.world;

public class WorldProvider {
    private final int dimension;

    public WorldProvider(int dimension) {
        this.dimension = dimension;
    }

    public int getDimension() { return dimension; }
}
