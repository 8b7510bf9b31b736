package net.minecraft;

/** Stand-in for Minecraft's Entity: a world, a position and a name. */
public class class_1297 {

    private final class_1937 world;
    private final class_2338 pos = new class_2338(0, 64, 0);

    /** Makes an entity in a world. */
    public class_1297(class_1937 world) {
        this.world = world;
    }

    /** getName: the entity's kind. */
    public class_2561 method_5477() {
        // This is the class's simple name, not the game's entity type name.
        return class_2561.literal(getClass().getSimpleName());
    }

    /** getBlockPos. */
    public class_2338 method_24515() {
        return pos;
    }

    /** getWorld. */
    public class_1937 method_37908() {
        return world;
    }
}
