/* Stand-in for Minecraft 1.12.2 BlockPos (stubs/): plain host behaviour for running bida here, not the game's code. */
package net.minecraft.util.math;

public class BlockPos {
    private final int x, y, z;

    public BlockPos(int x, int y, int z) {
        this.x = x; this.y = y; this.z = z;
    }

    public int func_177958_n() { return x; }
    public int func_177956_o() { return y; }
    public int func_177952_p() { return z; }

    /** 26 bits of x, 12 of y, 26 of z. */
    public long func_177986_g() {
        return ((long) x << 38) | ((long) (y & 0xFFF) << 26) | (z & 0x3FFFFFFL);
    }

    public static BlockPos func_177969_a(long l) {
        return new BlockPos((int) (l >> 38), (int) (l << 26 >> 52), (int) (l << 38 >> 38));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BlockPos && ((BlockPos) o).x == x && ((BlockPos) o).y == y && ((BlockPos) o).z == z;
    }

    @Override
    public int hashCode() { return (y + z * 31) * 31 + x; }

    @Override
    public String toString() { return "BlockPos{x=" + x + ", y=" + y + ", z=" + z + "}"; }
}
