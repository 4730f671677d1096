/* Stand-in for Forge 1.12.2 Configuration (stubs/): plain host behaviour for running bida here, not Forge's code. */
package net.minecraftforge.common.config;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.TreeMap;

/**
 * The .cfg file: categories of typed entries (S: string, I: int), each with its comment. A getter adds a
 * missing entry with its default, which counts as a change; numbers are clamped to their range.
 */
public class Configuration {
    private static final class Property {
        final char type;
        String value, comment;

        Property(char type, String value) {
            this.type = type; this.value = value;
        }
    }

    private final File file;
    private final Map<String, Map<String, Property>> categories = new TreeMap<>();
    private boolean changed;

    /**
     * Only the file is stored here, so nothing is read until load() is called, unlike Forge, whose
     * constructor loads the file itself.
     */
    public Configuration(File file) {
        this.file = file;
    }

    public void load() {
        categories.clear();
        changed = false;
        if (!file.exists()) return;
        try {
            Map<String, Property> cat = null;
            for (String raw : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
                String line = raw.trim();
                if (line.isEmpty() || line.startsWith("#")) continue;
                // Forge reads a category opened inside another as its child. Here any line ending
                // in "{" starts a separate top-level category, and the next "}" clears the current
                // one, so entries after a nested block are dropped.
                if (line.endsWith("{")) {
                    cat = categories.computeIfAbsent(line.substring(0, line.length() - 1).trim(), k -> new TreeMap<>());
                } else if (line.equals("}")) {
                    cat = null;
                } else if (cat != null && line.length() > 2 && line.charAt(1) == ':' && line.indexOf('=') > 2) {
                    int eq = line.indexOf('=');
                    cat.put(line.substring(2, eq), new Property(line.charAt(0), line.substring(eq + 1)));
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + file, e);
        }
    }

    public boolean hasChanged() { return changed; }

    public void save() {
        StringBuilder b = new StringBuilder("# Configuration file\n\n");
        categories.forEach((name, props) -> {
            b.append(name).append(" {\n");
            props.forEach((key, p) -> {
                if (p.comment != null)
                    for (String c : p.comment.split("\n")) b.append("    # ").append(c).append('\n');
                b.append("    ").append(p.type).append(':').append(key).append('=').append(p.value).append("\n\n");
            });
            b.append("}\n\n");
        });
        try {
            File dir = file.getAbsoluteFile().getParentFile();
            if (dir != null) dir.mkdirs();
            Files.write(file.toPath(), b.toString().getBytes(StandardCharsets.UTF_8));
            changed = false;
        } catch (IOException e) {
            throw new IllegalStateException("cannot write " + file, e);
        }
    }

    private Property get(String category, String name, char type, String def, String comment) {
        Property p = categories.computeIfAbsent(category, k -> new TreeMap<>()).get(name);
        if (p == null) {
            p = new Property(type, def);
            categories.get(category).put(name, p);
            changed = true;
        }
        p.comment = comment;
        return p;
    }

    public String getString(String name, String category, String def, String comment) {
        return get(category, name, 'S', def, comment + " [default: " + def + "]").value;
    }

    public int getInt(String name, String category, int def, int min, int max, String comment) {
        Property p = get(category, name, 'I', Integer.toString(def),
                comment + " [range: " + min + " ~ " + max + ", default: " + def + "]");
        try {
            return Math.max(min, Math.min(max, Integer.parseInt(p.value.trim())));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public float getFloat(String name, String category, float def, float min, float max, String comment) {
        Property p = get(category, name, 'S', Float.toString(def),
                comment + " [range: " + min + " ~ " + max + ", default: " + def + "]");
        try {
            return Math.max(min, Math.min(max, Float.parseFloat(p.value.trim())));
        } catch (NumberFormatException e) {
            return def;
        }
    }
}
