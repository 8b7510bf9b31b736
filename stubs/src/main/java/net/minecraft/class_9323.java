package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/** Stand-in for Minecraft's ComponentMap: component values by type. */
public class class_9323 {

    private final Map<class_9331<?>, Object> values = new LinkedHashMap<>();

    /** types. */
    public Set<class_9331<?>> method_57831() {
        return values.keySet();
    }

    /** contains. */
    public boolean method_57832(class_9331<?> type) {
        return values.containsKey(type);
    }

    /** get: the value of this type, or null. */
    @SuppressWarnings("unchecked")
    public <T> T method_58694(class_9331<? extends T> type) {
        return (T) values.get(type);
    }

    /** Sets the value of a type; null removes it. */
    public void put(class_9331<?> type, Object value) {
        if (value == null) {
            values.remove(type);
        } else {
            values.put(type, value);
        }
    }

    /** A map with the same values. */
    public class_9323 copy() {
        class_9323 copy = new class_9323();
        copy.values.putAll(values);
        return copy;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof class_9323 map && values.equals(map.values);
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }

    @Override
    public String toString() {
        return values.toString();
    }
}
