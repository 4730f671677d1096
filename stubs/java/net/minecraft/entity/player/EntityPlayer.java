/* Stand-in for Minecraft 1.12.2 EntityPlayer (stubs/): plain host behaviour for running bida here, not the game's code. */
package net.minecraft.entity.player;

import java.util.UUID;

import net.minecraft.command.ICommandSender;
import net.minecraft.inventory.Container;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.network.NetworkRegistry;

public class EntityPlayer implements ICommandSender {
    public World field_70170_p;
    public double field_70165_t, field_70163_u, field_70161_v;
    public InventoryPlayer field_71071_by = new InventoryPlayer();
    public Container field_71070_bA;
    private final String name;
    private final UUID id;
    private boolean sneaking;

    public EntityPlayer(World world, String name) {
        this.field_70170_p = world;
        this.name = name;
        // Hashes the bare name, unlike Minecraft's offline UUID, which hashes "OfflinePlayer:"
        // followed by the name.
        this.id = UUID.nameUUIDFromBytes(name.getBytes());
    }

    public String func_70005_c_() { return name; }

    public UUID func_110124_au() { return id; }

    public void func_70107_b(double x, double y, double z) {
        field_70165_t = x; field_70163_u = y; field_70161_v = z;
    }

    public double func_174818_b(BlockPos pos) {
        double dx = field_70165_t - pos.func_177958_n(), dy = field_70163_u - pos.func_177956_o(), dz = field_70161_v - pos.func_177952_p();
        return dx * dx + dy * dy + dz * dz;
    }

    public ItemStack func_184586_b(EnumHand hand) {
        // The off hand always gives the empty stack here, while Minecraft returns its off-hand
        // slot.
        return hand == EnumHand.MAIN_HAND ? field_71071_by.func_70448_g() : ItemStack.field_190927_a;
    }

    public boolean func_70093_af() { return sneaking; }

    public void func_70095_a(boolean sneaking) { this.sneaking = sneaking; }

    /**
     * Always false here, whereas Minecraft's players report spectator mode from their game type.
     */
    public boolean func_184812_l_() { return false; }

    public void func_146105_b(ITextComponent message, boolean actionBar) {
        System.out.println((actionBar ? "[actionbar] " : "[chat] ") + message.func_150260_c());
    }

    @Override
    public void func_145747_a(ITextComponent message) {
        func_146105_b(message, false);
    }

    @Override
    public boolean func_70003_b(int permission, String command) { return permission == 0; }

    public void openGui(Object mod, int id, World world, int x, int y, int z) {
        NetworkRegistry.INSTANCE.openGui(this, mod, id, world, x, y, z);
    }
}
