package net.minecraft;

import java.util.List;

/** Stand-in for Minecraft's Inventory: numbered slots of stacks. */
public interface class_1263 {

    /** The slots' stacks, which the other members read and write. */
    List<class_1799> getItems();

    /** size. */
    default int method_5439() {
        return getItems().size();
    }

    /** getStack. */
    default class_1799 method_5438(int slot) {
        return getItems().get(slot);
    }

    /** setStack. */
    default void method_5447(int slot, class_1799 stack) {
        getItems().set(slot, stack);
    }

    /** markDirty. */
    default void method_5431() {
    }
}
