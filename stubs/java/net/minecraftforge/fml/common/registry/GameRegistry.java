/* Stand-in for Forge 1.12.2 GameRegistry (stubs/): plain host behaviour for running bida here, not Forge's code. */
package net.minecraftforge.fml.common.registry;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ResourceLocation;

public class GameRegistry {
    private static final Map<Class<? extends TileEntity>, ResourceLocation> TILES = new HashMap<>();

    public static void registerTileEntity(Class<? extends TileEntity> type, ResourceLocation id) {
        if (TILES.putIfAbsent(type, id) != null) throw new IllegalStateException("tile entity registered twice: " + id);
    }

    /** The id a tile entity class was registered under, or null. */
    public static ResourceLocation tileId(Class<? extends TileEntity> type) {
        return TILES.get(type);
    }

    @Retention(RetentionPolicy.RUNTIME)
    @Target({ElementType.TYPE, ElementType.FIELD})
    public @interface ObjectHolder {
        String value();
    }
}
