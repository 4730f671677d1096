/* Stand-in for Minecraft 1.12.2 Material (stubs/): plain host behaviour for running bida here, not the game's code. */
package net.minecraft.block.material;

public class Material {
    public static final Material field_151579_a = new Material(); // air
    public static final Material field_151575_d = new Material(); // wood
    public static final Material field_151573_f = new Material(); // iron
    public static final Material field_151576_e = new Material(); // rock
}
