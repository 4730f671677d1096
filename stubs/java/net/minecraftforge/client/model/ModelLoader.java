/* Stand-in for Forge 1.12.2 ModelLoader (stubs/): plain host behaviour for running bida here, not Forge's code. */
package net.minecraftforge.client.model;

import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.block.Block;
import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.item.Item;
import net.minecraftforge.client.model.obj.OBJLoader;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

import org.apache.logging.log4j.LogManager;

public class ModelLoader {
    private static final Map<Item, ModelResourceLocation> CUSTOM = new LinkedHashMap<>();

    /**
     * Meta is ignored here and the map is keyed by item alone, so a second call for the same item
     * with another meta replaces the first model, unlike Forge, which keeps one model per item and
     * meta pair.
     */
    public static void setCustomModelResourceLocation(Item item, int meta, ModelResourceLocation model) {
        CUSTOM.put(item, model);
    }

    /**
     * The model step: each mod block's "normal" variant and each custom item model must resolve to a
     * blockstate file whose models exist (an .obj only in a domain given to OBJLoader). Returns the errors,
     * each also logged.
     */
    public static List<String> loadModels() {
        List<String> errors = new ArrayList<>();
        // Each mod block is checked only for its "normal" variant, whereas Forge maps every state
        // of a block to its own variant through the block's state mapper.
        for (Block b : ForgeRegistries.BLOCKS.getValuesCollection())
            if (!b.getRegistryName().func_110624_b().equals("minecraft"))
                check(new ModelResourceLocation(b.getRegistryName(), "normal"), errors);
        for (ModelResourceLocation m : CUSTOM.values()) check(m, errors);
        for (String e : errors) LogManager.getLogger("FML").error(e);
        return errors;
    }

    private static URL asset(String domain, String path) {
        return ModelLoader.class.getClassLoader().getResource("assets/" + domain + "/" + path);
    }

    private static void check(ModelResourceLocation m, List<String> errors) {
        String d = m.func_110624_b();
        URL states = asset(d, "blockstates/" + m.func_110623_a() + ".json");
        try {
            if (states == null) throw new IllegalStateException("no blockstate " + m.func_110623_a() + ".json");
            JsonObject json;
            try (InputStreamReader r = new InputStreamReader(states.openStream(), StandardCharsets.UTF_8)) {
                json = new JsonParser().parse(r).getAsJsonObject();
            }
            if (!json.getAsJsonObject("variants").has(m.getVariant())) throw new IllegalStateException("no variant");
            List<String> models = new ArrayList<>();
            collect(json, models);
            if (models.isEmpty()) throw new IllegalStateException("no model");
            for (String model : models) {
                String md = model.contains(":") ? model.substring(0, model.indexOf(':')) : "minecraft";
                String mp = model.substring(model.indexOf(':') + 1);
                if (mp.endsWith(".obj") && !OBJLoader.INSTANCE.domains.contains(md))
                    throw new IllegalStateException("OBJ domain " + md + " not registered");
                if (asset(md, "models/" + (mp.endsWith(".obj") ? mp : "block/" + mp + ".json")) == null)
                    throw new IllegalStateException("missing model " + model);
            }
        } catch (Exception e) {
            errors.add("Exception loading model for variant " + m + ": " + e.getMessage());
        }
    }

    private static void collect(JsonElement e, List<String> models) {
        if (e.isJsonObject())
            for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
                if (en.getKey().equals("model") && en.getValue().isJsonPrimitive()) models.add(en.getValue().getAsString());
                else collect(en.getValue(), models);
            }
        else if (e.isJsonArray())
            for (JsonElement x : e.getAsJsonArray()) collect(x, models);
    }
}
