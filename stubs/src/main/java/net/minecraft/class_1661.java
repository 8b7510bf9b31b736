package net.minecraft;

import java.util.List;

/** Stand-in for Minecraft's PlayerInventory: 36 slots, 0 to 8 the hotbar; setting a slot does not mark it dirty. */
public class class_1661 implements class_1263 {

    /** The player. */
    public final class_1657 field_7546;

    private final List<class_1799> items = class_2371.ofSize(36, class_1799.field_8037);

    /** Makes the empty inventory of a player. */
    public class_1661(class_1657 player) {
        this.field_7546 = player;
    }

    @Override
    public List<class_1799> getItems() {
        return items;
    }

    /**
     * The game's PlayerInventory counts a change here; this one does nothing.
     */
    @Override
    public void method_5431() {
    }
}
