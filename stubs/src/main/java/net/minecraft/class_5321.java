package net.minecraft;

/**
 * Stand-in for Minecraft's RegistryKey: the id of a registry entry.
 *
 * @param id the entry's id
 * @param <T> the kind of entry
 */
public record class_5321<T>(String id) {
}
