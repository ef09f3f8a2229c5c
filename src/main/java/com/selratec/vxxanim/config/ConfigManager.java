/*
 * Holds one process-wide ModConfigData, which starts as the defaults, and moves it to and from
 * vxxanim.json in the Fabric config folder as pretty-printed JSON through Gson. load() replaces
 * the held object. save() writes whatever object get() returns at that moment, so changes made to
 * that object reach the file only when save() runs.
 */
package com.selratec.vxxanim.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import net.fabricmc.loader.api.FabricLoader;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;

/** The shared ModConfigData, kept in config/vxxanim.json. */
public final class ConfigManager {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static ModConfigData config = ModConfigData.defaults();

    private ConfigManager() {}

    public static ModConfigData get() {
        return config;
    }

    /**
     * A missing file gives the defaults and is written. A file that can't be read gives the
     * defaults and is left alone, so the game still starts.
     */
    public static void load() {
        Path file = file();
        // The reset comes first so that a failed read ends with the defaults rather than with the
        // values of an earlier load; a missing file then gets these defaults written to it.
        config = ModConfigData.defaults();
        if (Files.notExists(file)) {
            save();
            return;
        }
        try (Reader in = Files.newBufferedReader(file)) {
            ModConfigData read = GSON.fromJson(in, ModConfigData.class);
            // Gson gives null for an empty file, so an empty file keeps the defaults.
            if (read != null) config = read;
        } catch (IOException | JsonParseException e) {
            System.err.println("[vxxanim] cannot read " + file + ", using the defaults: " + e);
        }
    }

    public static void save() {
        Path file = file();
        try {
            // This creates the config folder on a first run. A failed write is only logged, and
            // the object in memory stays in use.
            Files.createDirectories(file.getParent());
            try (Writer out = Files.newBufferedWriter(file)) {
                GSON.toJson(config, out);
            }
        } catch (IOException e) {
            System.err.println("[vxxanim] cannot write " + file + ": " + e);
        }
    }

    private static Path file() {
        return FabricLoader.getInstance().getConfigDir().resolve("vxxanim.json");
    }
}
