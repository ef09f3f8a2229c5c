// Stand-in for the screen that Cloth Config builds: a title and entries, and saving.
package me.shedaniel.clothconfig2.api;

import net.minecraft.class_2561;
import net.minecraft.class_437;

import java.util.List;

public final class ConfigScreen extends class_437 {
    private final List<ConfigEntry<?>> entries;
    private final Runnable savingRunnable;

    ConfigScreen(class_2561 title, List<ConfigEntry<?>> entries, Runnable savingRunnable) {
        super(title);
        this.entries = entries;
        this.savingRunnable = savingRunnable;
    }

    public List<ConfigEntry<?>> entries() {
        return entries;
    }

    /** The entry whose key ends with "." + name, such as "maxScale". */
    public ConfigEntry<?> entry(String name) {
        return entries.stream().filter(e -> e.getLabel().getKey().endsWith("." + name)).findFirst().orElseThrow();
    }

    public void save() {
        entries.forEach(ConfigEntry::save);
        savingRunnable.run();
    }
}
