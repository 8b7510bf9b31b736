package net.minecraft;

import java.util.List;

/** Stand-in for Minecraft's SimpleInventory: setting a slot marks it dirty, as in the game. */
public class class_1277 implements class_1263 {

    private final List<class_1799> items;

    /** Makes an inventory of empty slots. */
    public class_1277(int size) {
        items = class_2371.ofSize(size, class_1799.field_8037);
    }

    @Override
    public List<class_1799> getItems() {
        return items;
    }

    @Override
    public void method_5447(int slot, class_1799 stack) {
        items.set(slot, stack);
        // Unlike the game's SimpleInventory, this markDirty tells no listeners.
        method_5431();
    }

    @Override
    public void method_5431() {
    }
}
