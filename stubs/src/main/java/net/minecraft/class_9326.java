package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in for Minecraft's ComponentChanges: values to set on a stack, or to remove where null. */
public class class_9326 {

    private final Map<class_9331<?>, Object> changes = new LinkedHashMap<>();

    /** Adds a change: set the type to the value, or remove it when the value is null. */
    public <T> class_9326 with(class_9331<T> type, T value) {
        changes.put(type, value);
        return this;
    }

    /** Applies the changes to a component map. */
    public void applyTo(class_9323 components) {
        changes.forEach(components::put);
    }
}
