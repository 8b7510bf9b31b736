package net.minecraft;

/** Stand-in for Minecraft's LootableInventory: an inventory that may still have a loot table to roll. */
public interface class_8934 extends class_1263 {

    /** getLootTable: the loot table still to roll, or null. */
    class_5321<class_52> method_54869();
}
