/* Stand-in for Minecraft 1.12.2 BlockContainer (stubs/): plain host behaviour for running bida here, not the game's code. */
package net.minecraft.block;

import net.minecraft.block.material.Material;

public abstract class BlockContainer extends Block implements ITileEntityProvider {
    protected BlockContainer(Material material) {
        super(material);
    }
}
