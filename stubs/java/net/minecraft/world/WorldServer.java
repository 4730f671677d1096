/* Stand-in for Minecraft 1.12.2 WorldServer (stubs/): plain host behaviour for running bida here, not the game's code. */
package net.minecraft.world;

import net.minecraft.block.state.IBlockState;
import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.EnumParticleTypes;
import net.minecraft.util.IThreadListener;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.BlockPos;

import java.util.EnumMap;
import java.util.Map;

public class WorldServer extends World implements IThreadListener {
    private final MinecraftServer server;
    /** Particles spawned so far, by type; nobody renders them here. */
    public final Map<EnumParticleTypes, Integer> particles = new EnumMap<>(EnumParticleTypes.class);

    public WorldServer(MinecraftServer server, int dimension) {
        super(false, dimension);
        this.server = server;
    }

    @Override
    public void func_152344_a(Runnable task) { server.func_152344_a(task); }

    public void func_175739_a(EnumParticleTypes type, double x, double y, double z, int count,
                              double dx, double dy, double dz, double speed, int... args) {
        particles.merge(type, Math.max(1, count), Integer::sum);
    }

    @Override
    public void func_184133_a(EntityPlayer player, BlockPos pos, SoundEvent sound, SoundCategory category, float volume, float pitch) {
        System.out.println("[sound] " + sound.name + " at " + pos.func_177958_n() + " " + pos.func_177956_o() + " " + pos.func_177952_p());
    }

    /** Flag 2 sends the block and its tile entity's update packet to the connected client. */
    @Override
    public void func_184138_a(BlockPos pos, IBlockState old, IBlockState state, int flags) {
        Minecraft mc = Minecraft.func_71410_x();
        if ((flags & 2) != 0 && mc != null && mc.field_71441_e != null && mc.field_71441_e.field_73011_w.getDimension() == field_73011_w.getDimension())
            mc.field_71441_e.receive(pos, func_180495_p(pos), tiles.get(pos));
    }
}
