// Stand-in for Cloth Config's entry builder.
package me.shedaniel.clothconfig2.api;

import net.minecraft.class_2561;

public final class ConfigEntryBuilder {
    /**
     * Returns the entry itself, not Cloth Config's separate builder.
     */
    public ConfigEntry<Boolean> startBooleanToggle(class_2561 label, boolean value) {
        return new ConfigEntry<>(label, value);
    }

    public ConfigEntry<Float> startFloatField(class_2561 label, float value) {
        return new ConfigEntry<>(label, value);
    }

    public ConfigEntry<String> startStrField(class_2561 label, String value) {
        return new ConfigEntry<>(label, value);
    }

    public ConfigEntry<Integer> startIntField(class_2561 label, int value) {
        return new ConfigEntry<>(label, value);
    }
}
