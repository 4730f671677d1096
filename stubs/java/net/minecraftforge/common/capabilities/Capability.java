/* Stand-in for Forge 1.12.2 Capability (stubs/): plain host behaviour for running bida here, not Forge's code. */
package net.minecraftforge.common.capabilities;

public class Capability<T> {
    private final String name;

    public Capability(String name) {
        this.name = name;
    }

    public String getName() { return name; }
}
