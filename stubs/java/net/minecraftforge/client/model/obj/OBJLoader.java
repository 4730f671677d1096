/* Stand-in for Forge 1.12.2 OBJLoader (stubs/): plain host behaviour for running bida here, not Forge's code. */
package net.minecraftforge.client.model.obj;

import java.util.HashSet;
import java.util.Set;

public enum OBJLoader {
    INSTANCE;

    public final Set<String> domains = new HashSet<>();

    public void addDomain(String domain) {
        domains.add(domain.toLowerCase());
    }
}
