package net.minecraft;

import java.util.Optional;

/** Stand-in for Minecraft's Slot: one slot of an inventory in a screen. */
public class class_1735 {

    /** inventory. */
    public final class_1263 field_7871;

    private final int index;

    /** Makes the screen slot of an inventory's slot. */
    public class_1735(class_1263 inventory, int index) {
        this.field_7871 = inventory;
        this.index = index;
    }

    /** getStack. */
    public class_1799 method_7677() {
        return field_7871.method_5438(index);
    }

    /** setStackNoCallbacks: sets the stack and marks the inventory dirty. */
    public void method_53512(class_1799 stack) {
        field_7871.method_5447(index, stack);
        field_7871.method_5431();
    }

    /** tryTakeStackRange: takes up to min(min, max) items, the whole stack when that is all of it. */
    public Optional<class_1799> method_34264(int min, int max, class_1657 player) {
        class_1799 stack = method_7677();
        if (stack.method_7960()) {
            return Optional.empty();
        }
        // There is no canTakeItems check here, unlike the game's Slot.
        int amount = Math.min(min, max);
        if (amount >= stack.getCount()) {
            method_53512(class_1799.field_8037);
            return Optional.of(stack);
        }
        class_1799 taken = stack.method_7972();
        stack.method_7939(stack.getCount() - amount);
        taken.method_7939(amount);
        field_7871.method_5431();
        return Optional.of(taken);
    }
}
