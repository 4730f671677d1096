/* Stand-in for Minecraft 1.12.2 ResourceLocation (stubs/): plain host behaviour for running bida here, not the game's code. */
package net.minecraft.util;

public class ResourceLocation {
    protected final String domain, path;

    public ResourceLocation(String domain, String path) {
        this.domain = domain.toLowerCase(); this.path = path.toLowerCase();
    }

    public ResourceLocation(String name) {
        // A domain shorter than two characters before the colon is kept here; the game falls back
        // to minecraft for it.
        this(name.contains(":") ? name.substring(0, name.indexOf(':')) : "minecraft", name.substring(name.indexOf(':') + 1));
    }

    public String func_110624_b() { return domain; }
    public String func_110623_a() { return path; }

    @Override
    public boolean equals(Object o) {
        return o instanceof ResourceLocation && o.toString().equals(toString());
    }

    @Override
    public int hashCode() { return toString().hashCode(); }

    @Override
    public String toString() { return domain + ":" + path; }
}
