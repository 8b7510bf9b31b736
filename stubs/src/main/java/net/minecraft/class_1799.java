package net.minecraft;

/** Stand-in for Minecraft's ItemStack: an item, a count and a map of components. */
public class class_1799 {

    /** The empty stack. */
    public static final class_1799 field_8037 = new class_1799(null, 0);

    private final class_1792 item;
    private int count;
    private final class_9323 components;

    /** Makes a stack of {@code count} items with no components. */
    public class_1799(class_1792 item, int count) {
        this(item, count, new class_9323());
    }

    private class_1799(class_1792 item, int count, class_9323 components) {
        this.item = item;
        this.count = count;
        this.components = components;
    }

    /** isEmpty: the empty stack, or a count of zero or less. */
    public boolean method_7960() {
        return this == field_8037 || item == null || count <= 0;
    }

    /** getItem; null for an empty stack. */
    public class_1792 method_7909() {
        // The game returns the air item here rather than null.
        return method_7960() ? null : item;
    }

    /** isOf: whether this stack holds the given item. */
    public boolean method_31574(class_1792 item) {
        return method_7909() == item;
    }

    /** The number of items. */
    public int getCount() {
        return method_7960() ? 0 : count;
    }

    /** setCount. */
    public void method_7939(int count) {
        this.count = count;
    }

    /** components. */
    public class_9323 method_57353() {
        return components;
    }

    /** get: the component of this type, or null. */
    public <T> T method_58694(class_9331<? extends T> type) {
        return components.method_58694(type);
    }

    /** Sets the component of this type; null removes it. */
    public <T> void set(class_9331<T> type, T value) {
        components.put(type, value);
    }

    /** copy: the same item, count and components in a new stack; the empty stack for an empty one. */
    public class_1799 method_7972() {
        return method_7960() ? field_8037 : new class_1799(item, count, components.copy());
    }

    /** setDamage, kept as the DAMAGE component. */
    public void method_7974(int damage) {
        set(class_9334.DAMAGE, damage);
    }

    /** applyComponentsFrom: sets every component of the given map. */
    public void method_57365(class_9323 from) {
        for (class_9331<?> type : from.method_57831()) {
            components.put(type, from.method_58694(type));
        }
    }

    /** applyChanges. */
    public void method_59692(class_9326 changes) {
        changes.applyTo(components);
    }

    /** applyUnvalidatedChanges. */
    public void method_57366(class_9326 changes) {
        changes.applyTo(components);
    }

    /** areItemsAndComponentsEqual: the same item and equal components, or both empty. */
    public static boolean method_31577(class_1799 a, class_1799 b) {
        return a.method_31574(b.method_7909())
                && (a.method_7960() && b.method_7960() || a.components.equals(b.components));
    }

    @Override
    public String toString() {
        return getCount() + " " + method_7909() + " " + components;
    }
}
