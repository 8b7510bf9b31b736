package net.minecraft;

/** Stand-in for Minecraft's NamedScreenHandlerFactory: what makes a screen for a player. */
public interface class_3908 {

    /** Makes the screen handler for a player. */
    class_1703 createMenu(int syncId, class_1661 playerInventory, class_1657 player);
}
