// Stand-in for a Cloth Config entry and its builder, in one.
package me.shedaniel.clothconfig2.api;

import net.minecraft.class_2561;

import java.util.function.Consumer;

public final class ConfigEntry<T extends Comparable<T>> {
    private final class_2561 label;
    private T value, defaultValue, min, max;
    private Consumer<T> saveConsumer = value -> {};

    ConfigEntry(class_2561 label, T value) {
        this.label = label;
        this.value = value;
    }

    public ConfigEntry<T> setMin(T min) { this.min = min; return this; }
    public ConfigEntry<T> setMax(T max) { this.max = max; return this; }
    public ConfigEntry<T> setDefaultValue(T defaultValue) { this.defaultValue = defaultValue; return this; }
    public ConfigEntry<T> setSaveConsumer(Consumer<T> saveConsumer) { this.saveConsumer = saveConsumer; return this; }
    /**
     * build() just returns this object, whereas Cloth Config's field builders create a separate
     * entry.
     */
    public ConfigEntry<T> build() { return this; }
    public class_2561 getLabel() { return label; }

    /** Text typed into the field; text that doesn't parse, or is out of bounds, is refused. */
    @SuppressWarnings("unchecked")
    public boolean enter(String text) {
        try {
            T typed = (T) (value instanceof Float ? Float.valueOf(text) : value instanceof Integer ? Integer.valueOf(text)
                : value instanceof Boolean ? Boolean.valueOf(text) : text);
            if (min != null && typed.compareTo(min) < 0 || max != null && typed.compareTo(max) > 0) return false;
            value = typed;
            return true;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    void save() {
        saveConsumer.accept(value);
    }

    @Override
    public String toString() {
        return label.getString() + ": " + value + " (default " + defaultValue + (min == null ? ")" : ", " + min + " to " + max + ")");
    }
}
