package net.minecraft;

/** Stand-in for Minecraft's ItemEntity: a stack lying in the world. */
public class class_1542 extends class_1297 {

    private final class_1799 stack;

    /** Makes an item entity of a stack. */
    public class_1542(class_1937 world, class_1799 stack) {
        super(world);
        this.stack = stack;
    }

    /** The stack it holds. */
    public class_1799 getStack() {
        return stack;
    }
}
