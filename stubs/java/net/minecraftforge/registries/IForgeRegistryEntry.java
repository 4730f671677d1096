/* Stand-in for Forge 1.12.2 IForgeRegistryEntry (stubs/): plain host behaviour for running bida here, not Forge's code. */
package net.minecraftforge.registries;

import net.minecraft.util.ResourceLocation;

public interface IForgeRegistryEntry<V> {
    V setRegistryName(ResourceLocation name);

    ResourceLocation getRegistryName();

    abstract class Impl<T> implements IForgeRegistryEntry<T> {
        private ResourceLocation name;

        @SuppressWarnings("unchecked")
        public final T setRegistryName(ResourceLocation name) {
            // Unlike Forge, a second name replaces the first rather than throwing.
            this.name = name;
            return (T) this;
        }

        public final T setRegistryName(String domain, String path) {
            return setRegistryName(new ResourceLocation(domain, path));
        }

        public final T setRegistryName(String name) {
            return setRegistryName(new ResourceLocation(name));
        }

        public final ResourceLocation getRegistryName() {
            return name;
        }
    }
}
