// Stand-in for Minecraft's text (class_2561), translatable only: it shows the en_us translation
// from assets/<mod id>/lang/en_us.json on the class path, else its key, as the game does.
package net.minecraft;

import com.google.gson.JsonObject;

import net.fabricmc.loader.api.FabricLoader;

import java.io.*;
import java.util.HashMap;
import java.util.Map;

public final class class_2561 {
    private static final Map<String, String> EN_US = new HashMap<>();
    private final String key;

    static {
        for (JsonObject mod : FabricLoader.mods()) {
            InputStream lang = ClassLoader.getSystemResourceAsStream("assets/" + mod.get("id").getAsString() + "/lang/en_us.json");
            try {
                if (lang != null) FabricLoader.read(lang).entrySet().forEach(e -> EN_US.put(e.getKey(), e.getValue().getAsString()));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }

    private class_2561(String key) {
        this.key = key;
    }

    /** A translatable text. */
    public static class_2561 method_43471(String key) {
        return new class_2561(key);
    }

    public String getKey() {
        return key;
    }

    public String getString() {
        return EN_US.getOrDefault(key, key);
    }
}
