package net.minecraft;

import java.util.List;

/** Stand-in for Minecraft's chest minecart: an entity that is an inventory of 27 slots. */
public class ChestMinecartEntity extends class_1297 implements class_1263 {

    private final List<class_1799> items = class_2371.ofSize(27, class_1799.field_8037);

    /** Makes an empty chest minecart in a world. */
    public ChestMinecartEntity(class_1937 world) {
        super(world);
    }

    @Override
    public List<class_1799> getItems() {
        return items;
    }
}
