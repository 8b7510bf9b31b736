package net.minecraft;

/** Stand-in for Minecraft's ItemDispenserBehavior: dispenses one item as an item entity. */
public class class_2347 {

    /** dispenseSilently: splits one item off, spawns it in the pointer's world and returns the rest. */
    public class_1799 method_10135(class_2342 pointer, class_1799 stack) {
        class_1799 one = stack.method_7972();
        one.method_7939(1);
        stack.method_7939(stack.getCount() - 1);
        pointer.world().spawnEntity(new class_1542(pointer.world(), one));
        return stack;
    }
}
