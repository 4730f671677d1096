/* Stand-in for Forge 1.12.2 ForgeRegistry (stubs/): plain host behaviour for running bida here, not Forge's code. */
package net.minecraftforge.registries;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.util.ResourceLocation;

public class ForgeRegistry<V extends IForgeRegistryEntry<V>> implements IForgeRegistry<V> {
    private final Map<ResourceLocation, V> entries = new LinkedHashMap<>();

    @Override
    public void register(V value) {
        if (value.getRegistryName() == null)
            throw new IllegalStateException("registered with no name: " + value);
        if (entries.putIfAbsent(value.getRegistryName(), value) != null)
            throw new IllegalStateException("registered twice: " + value.getRegistryName());
    }

    @Override
    public V getValue(ResourceLocation key) {
        // An unknown key gives null here, whereas Forge's block registry gives its default entry,
        // air.
        return entries.get(key);
    }

    @Override
    public Collection<V> getValuesCollection() {
        return entries.values();
    }
}
