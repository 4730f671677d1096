/* Stand-in for Minecraft 1.12.2 World (stubs/): plain host behaviour for running bida here, not the game's code. */
package net.minecraft.world;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import net.minecraft.block.Block;
import net.minecraft.block.ITileEntityProvider;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ITickable;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.BlockPos;

/** A flat map of block states and tile entities, every position loaded. */
public abstract class World {
    public final boolean field_72995_K;
    public final WorldProvider field_73011_w;
    public final Random field_73012_v = new Random();
    public final List<EntityPlayer> field_73010_i = new ArrayList<>();
    /** Stands for the item entities: what was dropped into the world, in order. */
    public final List<ItemStack> dropped = new ArrayList<>();
    protected final Map<BlockPos, IBlockState> blocks = new LinkedHashMap<>();
    protected final Map<BlockPos, TileEntity> tiles = new LinkedHashMap<>();
    protected long time;

    protected World(boolean remote, int dimension) {
        this.field_72995_K = remote;
        this.field_73011_w = new WorldProvider(dimension);
    }

    public long func_82737_E() { return time; }

    public IBlockState func_180495_p(BlockPos pos) {
        return blocks.getOrDefault(pos, Blocks.field_150350_a.func_176223_P());
    }

    public TileEntity func_175625_s(BlockPos pos) { return tiles.get(pos); }

    public boolean func_175667_e(BlockPos pos) { return true; }

    /** Flag 1 tells the neighbours, flag 2 tells the clients. A new block gets its tile entity. */
    public boolean func_180501_a(BlockPos pos, IBlockState state, int flags) {
        IBlockState old = func_180495_p(pos);
        if (old.equals(state)) return false;
        Block was = old.func_177230_c(), now = state.func_177230_c();
        if (now == Blocks.field_150350_a) blocks.remove(pos); else blocks.put(pos, state);
        // No onBlockAdded call is made for the new block; on the server the game makes one.
        if (was != now) {
            if (!field_72995_K) was.func_180663_b(this, pos, old);
            TileEntity te = tiles.remove(pos);
            if (te != null) te.func_145843_s();
            if (now instanceof ITileEntityProvider) {
                te = ((ITileEntityProvider) now).func_149915_a(this, 0);
                te.func_145834_a(this);
                te.func_174878_a(pos);
                tiles.put(pos, te);
            }
        }
        if ((flags & 2) != 0) func_184138_a(pos, old, state, flags);
        // Neighbours are told on clients too, and in the order +x, -x, +y, -y, +z, -z; the game
        // tells them only on the server, in the order west, east, down, up, north, south.
        if ((flags & 1) != 0) neighbours(pos, now);
        return true;
    }

    private void neighbours(BlockPos pos, Block from) {
        int[][] d = {{1, 0, 0}, {-1, 0, 0}, {0, 1, 0}, {0, -1, 0}, {0, 0, 1}, {0, 0, -1}};
        for (int[] o : d) {
            BlockPos n = new BlockPos(pos.func_177958_n() + o[0], pos.func_177956_o() + o[1], pos.func_177952_p() + o[2]);
            func_180495_p(n).func_177230_c().func_189540_a(func_180495_p(n), this, n, from, pos);
        }
    }

    /** True next to a redstone block. */
    public boolean func_175640_z(BlockPos pos) {
        // Only redstone blocks count; the game asks each neighbour for the power it gives, so
        // levers, torches and wires count too.
        for (int dx = -1; dx <= 1; dx++)
            for (int dy = -1; dy <= 1; dy++)
                for (int dz = -1; dz <= 1; dz++)
                    if (Math.abs(dx) + Math.abs(dy) + Math.abs(dz) == 1 && func_180495_p(new BlockPos(pos.func_177958_n() + dx,
                            pos.func_177956_o() + dy, pos.func_177952_p() + dz)).func_177230_c() == Blocks.field_150451_bX)
                        return true;
        return false;
    }

    public void func_184138_a(BlockPos pos, IBlockState old, IBlockState state, int flags) {
    }

    /**
     * Plays nothing; the game sends the sound to nearby listeners.
     */
    public void func_184133_a(EntityPlayer player, BlockPos pos, SoundEvent sound, SoundCategory category, float volume, float pitch) {
    }

    public EntityPlayer func_152378_a(UUID id) {
        for (EntityPlayer p : field_73010_i)
            if (p.func_110124_au().equals(id)) return p;
        return null;
    }

    /** One game tick: the clock, then every ITickable tile entity. */
    public void tick() {
        time++;
        for (TileEntity te : tiles.values().toArray(new TileEntity[0]))
            if (te instanceof ITickable && !te.func_145837_r()) ((ITickable) te).func_73660_a();
    }

    public Map<BlockPos, TileEntity> tiles() { return tiles; }

    public Map<BlockPos, IBlockState> blocks() { return blocks; }
}
