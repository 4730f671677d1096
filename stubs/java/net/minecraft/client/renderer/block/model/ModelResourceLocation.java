/* Stand-in for Minecraft 1.12.2 ModelResourceLocation (stubs/): plain host behaviour for running bida here, not the game's code. */
package net.minecraft.client.renderer.block.model;

import net.minecraft.util.ResourceLocation;

public class ModelResourceLocation extends ResourceLocation {
    private final String variant;

    public ModelResourceLocation(ResourceLocation location, String variant) {
        super(location.func_110624_b(), location.func_110623_a());
        this.variant = variant;
    }

    public String getVariant() { return variant; }

    @Override
    public String toString() { return super.toString() + "#" + variant; }
}
