package net.minecraft;

/** Stand-in for Minecraft's Item: a named kind of item, equal only to itself. */
public class class_1792 {

    private final String name;

    /** Makes an item kind with the given name. */
    public class_1792(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
