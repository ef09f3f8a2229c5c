// Stand-in for Cloth Config's category.
package me.shedaniel.clothconfig2.api;

import java.util.ArrayList;
import java.util.List;

public final class ConfigCategory {
    final List<ConfigEntry<?>> entries = new ArrayList<>();

    public ConfigCategory addEntry(ConfigEntry<?> entry) {
        entries.add(entry);
        return this;
    }
}
