/* Stand-in for Forge 1.12.2 Constants (stubs/): the NBT type ids bida reads by name, not Forge's code. */
package net.minecraftforge.common.util;

public class Constants {
    public static class NBT {
        public static final int TAG_STRING = 8;
        public static final int TAG_COMPOUND = 10;
    }
}
