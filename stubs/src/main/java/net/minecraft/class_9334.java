package net.minecraft;

/** Stand-in for Minecraft's DataComponentTypes: the component types that the mod and its tests use. */
public final class class_9334 {

    /** CUSTOM_DATA. */
    public static final class_9331<class_9279> field_49628 = new class_9331<>("custom_data");

    /** DAMAGE. */
    public static final class_9331<Integer> DAMAGE = new class_9331<>("damage");

    private class_9334() {}
}
