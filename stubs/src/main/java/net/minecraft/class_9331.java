package net.minecraft;

/** Stand-in for Minecraft's ComponentType: a named key of a component map, equal only to itself. */
public final class class_9331<T> {

    private final String name;

    /** Makes a component type with the given name. */
    public class_9331(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
