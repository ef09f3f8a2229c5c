// Stand-in for Cloth Config's screen builder.
package me.shedaniel.clothconfig2.api;

import net.minecraft.class_2561;
import net.minecraft.class_437;

import java.util.LinkedHashMap;
import java.util.Map;

public final class ConfigBuilder {
    private final Map<String, ConfigCategory> categories = new LinkedHashMap<>();
    private class_2561 title;
    private Runnable savingRunnable = () -> {};

    public static ConfigBuilder create() {
        return new ConfigBuilder();
    }

    /** The stand-in screen never closes, so it needs no parent. */
    public ConfigBuilder setParentScreen(class_437 parent) { return this; }
    public ConfigBuilder setTitle(class_2561 title) { this.title = title; return this; }
    public ConfigBuilder setSavingRunnable(Runnable savingRunnable) { this.savingRunnable = savingRunnable; return this; }

    public ConfigCategory getOrCreateCategory(class_2561 name) {
        return categories.computeIfAbsent(name.getKey(), key -> new ConfigCategory());
    }

    public ConfigEntryBuilder entryBuilder() {
        return new ConfigEntryBuilder();
    }

    public ConfigScreen build() {
        // The entries of all categories are joined into one list in insertion order, whereas Cloth
        // Config shows each category as its own tab.
        return new ConfigScreen(title, categories.values().stream().flatMap(c -> c.entries.stream()).toList(), savingRunnable);
    }
}
