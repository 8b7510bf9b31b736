package net.minecraft;

import java.util.function.Consumer;

/** Stand-in for Minecraft's NbtComponent: the CUSTOM_DATA value, an NBT compound kept unchanged. */
public final class class_9279 {

    private final class_2487 nbt;

    /** Wraps a copy of the compound. */
    public class_9279(class_2487 nbt) {
        this.nbt = nbt.copy();
    }

    /** isEmpty. */
    public boolean method_57458() {
        return nbt.method_10541().isEmpty();
    }

    /** copyNbt. */
    public class_2487 method_57463() {
        return nbt.copy();
    }

    /** set: copies the stack's compound (or a new one), applies the updater and stores the result. */
    public static void method_57452(class_9331<class_9279> type, class_1799 stack, Consumer<class_2487> updater) {
        class_9279 current = stack.method_58694(type);
        class_2487 nbt = current == null ? new class_2487() : current.method_57463();
        updater.accept(nbt);
        // An empty result is stored here; Minecraft removes the component instead.
        stack.set(type, new class_9279(nbt));
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof class_9279 component && nbt.equals(component.nbt);
    }

    @Override
    public int hashCode() {
        return nbt.hashCode();
    }

    @Override
    public String toString() {
        return nbt.toString();
    }
}
