/* Stand-in for Minecraft 1.12.2 I18n (stubs/): plain host behaviour for running bida here, not the game's code. */
package net.minecraft.util.text.translation;

import java.io.File;
import java.io.InputStream;
import java.net.JarURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;
import java.util.jar.JarEntry;

/** Translates through every assets/(domain)/lang/en_us.lang on the classpath; a key with no entry stays the key. */
public class I18n {
    private static Map<String, String> lang;

    public static String func_74837_a(String key, Object... args) {
        String format = lang().getOrDefault(key, key);
        for (int i = 0; i < args.length; i++)
            if (args[i] instanceof net.minecraft.util.text.ITextComponent)
                args[i] = ((net.minecraft.util.text.ITextComponent) args[i]).func_150260_c();
        try {
            return String.format(format, args);
        } catch (RuntimeException e) {
            return "Format error: " + format;
        }
    }

    private static synchronized Map<String, String> lang() {
        if (lang != null) return lang;
        lang = new HashMap<>();
        try {
            Enumeration<URL> roots = I18n.class.getClassLoader().getResources("assets");
            while (roots.hasMoreElements()) {
                URL root = roots.nextElement();
                if (root.getProtocol().equals("file")) {
                    File[] domains = new File(root.toURI()).listFiles();
                    for (File d : domains == null ? new File[0] : domains)
                        read(new File(d, "lang/en_us.lang").toURI().toURL());
                } else if (root.getProtocol().equals("jar")) {
                    Enumeration<JarEntry> es = ((JarURLConnection) root.openConnection()).getJarFile().entries();
                    while (es.hasMoreElements()) {
                        String n = es.nextElement().getName();
                        if (n.matches("assets/[^/]+/lang/en_us\\.lang"))
                            read(I18n.class.getClassLoader().getResource(n));
                    }
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("lang files", e);
        }
        return lang;
    }

    private static void read(URL url) {
        try (InputStream in = url.openStream(); Scanner s = new Scanner(in, StandardCharsets.UTF_8.name())) {
            while (s.hasNextLine()) {
                String line = s.nextLine();
                int eq = line.indexOf('=');
                // Values are stored as written; the game's language map rewrites %d and %f
                // placeholders to %s, so a numeric placeholder given a text argument fails here
                // but not there.
                if (!line.startsWith("#") && eq > 0) lang.put(line.substring(0, eq), line.substring(eq + 1));
            }
        } catch (java.io.IOException missing) {
            // a domain without an English lang file
        }
    }
}
