package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

/** Stand-in for Minecraft's NbtCompound: string-keyed tags. */
public final class class_2487 {

    private final Map<String, class_2520> entries = new LinkedHashMap<>();

    /** contains. */
    public boolean method_10545(String key) {
        return entries.containsKey(key);
    }

    /** getString: the string under the key, if there is one and it is a string tag. */
    public Optional<String> method_10558(String key) {
        return Optional.ofNullable(entries.get(key)).map(class_2520::value)
                .filter(String.class::isInstance).map(String.class::cast);
    }

    /** putString. */
    public void method_10582(String key, String value) {
        entries.put(key, new class_2520(value));
    }

    /** Puts a number tag under the key. */
    public void putInt(String key, int value) {
        entries.put(key, new class_2520(value));
    }

    /** remove. */
    public void method_10551(String key) {
        entries.remove(key);
    }

    /** keys. */
    public Set<String> method_10541() {
        return entries.keySet();
    }

    /** get: the tag under the key, or null. */
    public class_2520 method_10580(String key) {
        return entries.get(key);
    }

    /** A compound with the same tags. */
    public class_2487 copy() {
        class_2487 copy = new class_2487();
        copy.entries.putAll(entries);
        return copy;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof class_2487 compound && entries.equals(compound.entries);
    }

    @Override
    public int hashCode() {
        return entries.hashCode();
    }

    @Override
    public String toString() {
        // This prints as a Java map, not as the game's SNBT text.
        return entries.toString();
    }
}
