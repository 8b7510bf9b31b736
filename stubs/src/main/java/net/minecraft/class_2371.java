package net.minecraft;

import java.util.ArrayList;

/** Stand-in for Minecraft's DefaultedList: a list, here of a fixed initial size. */
public class class_2371<E> extends ArrayList<E> {

    /** A list of {@code size} elements, each {@code fill}. */
    public static <E> class_2371<E> ofSize(int size, E fill) {
        // This list can still grow, unlike the game's list of a set size.
        class_2371<E> list = new class_2371<>();
        for (int i = 0; i < size; i++) {
            list.add(fill);
        }
        return list;
    }
}
