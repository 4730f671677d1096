/* Stand-in for Minecraft 1.12.2 NBTTagCompound (stubs/): plain host behaviour for running bida here, not the game's code. */
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;

/** Typed keys: 1 byte, 3 int, 4 long, 8 string, 10 compound. */
public class NBTTagCompound {
    private final Map<String, Object> map = new LinkedHashMap<>();

    private static int type(Object v) {
        return v instanceof Byte ? 1 : v instanceof Integer ? 3 : v instanceof Long ? 4
                : v instanceof String ? 8 : v instanceof NBTTagCompound ? 10 : 0;
    }

    public boolean func_74764_b(String key) { return map.containsKey(key); }
    /**
     * Type 99 never matches here; in the game it matches any numeric tag (byte, short, int, long,
     * float or double).
     */
    public boolean func_150297_b(String key, int type) { return type(map.get(key)) == type; }

    public void func_74774_a(String key, byte v) { map.put(key, v); }
    public void func_74768_a(String key, int v) { map.put(key, v); }
    public void func_74772_a(String key, long v) { map.put(key, v); }
    public void func_74778_a(String key, String v) { map.put(key, v); }
    public void func_74782_a(String key, NBTTagCompound v) { map.put(key, v); }
    public void func_74757_a(String key, boolean v) { map.put(key, (byte) (v ? 1 : 0)); }

    private Number num(String key) {
        Object v = map.get(key);
        return v instanceof Number ? (Number) v : 0;
    }

    public byte func_74771_c(String key) { return num(key).byteValue(); }
    public int func_74762_e(String key) { return num(key).intValue(); }
    public long func_74763_f(String key) { return num(key).longValue(); }
    public boolean func_74767_n(String key) { return func_74771_c(key) != 0; }

    public String func_74779_i(String key) {
        return func_150297_b(key, 8) ? (String) map.get(key) : "";
    }

    public NBTTagCompound func_74775_l(String key) {
        return func_150297_b(key, 10) ? (NBTTagCompound) map.get(key) : new NBTTagCompound();
    }

    public NBTTagCompound func_74737_b() {
        NBTTagCompound c = new NBTTagCompound();
        map.forEach((k, v) -> c.map.put(k, v instanceof NBTTagCompound ? ((NBTTagCompound) v).func_74737_b() : v));
        return c;
    }

    @Override
    public boolean equals(Object o) { return o instanceof NBTTagCompound && ((NBTTagCompound) o).map.equals(map); }

    @Override
    public int hashCode() { return map.hashCode(); }

    @Override
    public String toString() {
        StringBuilder b = new StringBuilder("{");
        // String values are quoted but not escaped, unlike the game, which escapes quotes and
        // backslashes inside them.
        map.forEach((k, v) -> b.append(b.length() > 1 ? "," : "").append(k).append(':')
                .append(v instanceof String ? "\"" + v + "\"" : v).append(type(v) == 1 ? "b" : type(v) == 4 ? "L" : ""));
        return b.append('}').toString();
    }
}
