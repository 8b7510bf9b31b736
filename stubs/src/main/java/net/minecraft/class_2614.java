package net.minecraft;

import java.util.List;

/** Stand-in for Minecraft's HopperBlockEntity: five slots, a name, a loot table, and its push into the block below. */
public class class_2614 extends class_2586 implements class_8934, class_3908 {

    private final List<class_1799> items = class_2371.ofSize(5, class_1799.field_8037);
    private class_2561 customName;
    private class_5321<class_52> lootTable;

    /** Makes an empty, unnamed hopper at a position. */
    public class_2614(class_2338 pos) {
        super(pos);
    }

    @Override
    public List<class_1799> getItems() {
        return items;
    }

    /** getName: the custom name, else "Hopper". */
    public class_2561 method_5477() {
        return customName != null ? customName : class_2561.literal("Hopper");
    }

    /** hasCustomName. */
    public boolean method_16914() {
        return customName != null;
    }

    /** getCustomName, or null. */
    public class_2561 method_5797() {
        return customName;
    }

    /** Names the hopper, as an anvil does. */
    public void setCustomName(class_2561 name) {
        this.customName = name;
    }

    @Override
    public class_5321<class_52> method_54869() {
        return lootTable;
    }

    /** Sets the loot table still to roll. */
    public void setLootTable(class_5321<class_52> lootTable) {
        this.lootTable = lootTable;
    }

    /** The hopper's screen: its slots, then the player's. */
    @Override
    public class_1703 createMenu(int syncId, class_1661 playerInventory, class_1657 player) {
        return new class_1703(this, playerInventory);
    }

    /** insert: moves one item into the inventory below, to a slot that is empty or holds an equal stack. */
    public static boolean method_11246(class_1937 world, class_2338 pos, class_2614 hopper) {
        // The target is always the block below here, where the game follows the hopper's facing.
        if (!(world instanceof class_3218 server && server.getBlockEntity(pos.down()) instanceof class_1263 target)) {
            return false;
        }
        for (class_1799 stack : hopper.items) {
            for (int slot = 0; slot < target.method_5439() && !stack.method_7960(); slot++) {
                class_1799 there = target.method_5438(slot);
                if (there.method_7960()) {
                    class_1799 one = stack.method_7972();
                    one.method_7939(1);
                    target.method_5447(slot, one);
                } else if (class_1799.method_31577(there, stack)) {
                    // There is no stack limit here, where the game stops at the item's maximum
                    // count.
                    there.method_7939(there.getCount() + 1);
                } else {
                    continue;
                }
                stack.method_7939(stack.getCount() - 1);
                target.method_5431();
                return true;
            }
        }
        return false;
    }
}
