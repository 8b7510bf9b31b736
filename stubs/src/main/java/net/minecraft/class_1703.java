package net.minecraft;

/** Stand-in for Minecraft's ScreenHandler: the slots of some inventories, a cursor, and slot clicks. */
public class class_1703 {

    /** slots. */
    public final class_2371<class_1735> field_7761 = new class_2371<>();

    private class_1799 cursorStack = class_1799.field_8037;

    /** Makes a screen with a slot for each slot of the inventories, in order. */
    public class_1703(class_1263... inventories) {
        for (class_1263 inventory : inventories) {
            for (int i = 0; i < inventory.method_5439(); i++) {
                field_7761.add(new class_1735(inventory, i));
            }
        }
    }

    /** The stack on the cursor. */
    public class_1799 getCursorStack() {
        return cursorStack;
    }

    /** internalOnSlotClick: PICKUP, QUICK_MOVE, or SWAP with hotbar slot {@code button}. */
    public void method_30010(int slotIndex, int button, class_1713 actionType, class_1657 player) {
        class_1661 playerInventory = player.method_31548();
        class_1735 slot = field_7761.get(slotIndex);
        class_1799 slotStack = slot.method_7677();
        if (actionType == class_1713.field_7790) {
            // A cursor and a slot that both hold items are left as they are here, where the game
            // merges or swaps them.
            if (cursorStack.method_7960()) {
                int count = slotStack.getCount();
                cursorStack = slot.method_34264(button == 0 ? count : (count + 1) / 2, Integer.MAX_VALUE, player)
                        .orElse(class_1799.field_8037);
            } else if (slotStack.method_7960()) {
                slot.method_53512(cursorStack);
                cursorStack = class_1799.field_8037;
            }
        } else if (actionType == class_1713.field_7794) {
            for (class_1735 other : field_7761) {
                if (other.field_7871 != slot.field_7871 && other.method_7677().method_7960()) {
                    other.method_53512(slotStack);
                    slot.method_53512(class_1799.field_8037);
                    break;
                }
            }
        } else if (actionType == class_1713.SWAP) {
            // Two full stacks are not swapped here, unlike the game.
            class_1799 hotbarStack = playerInventory.method_5438(button);
            if (hotbarStack.method_7960()) {
                playerInventory.method_5447(button, slotStack);
                slot.method_53512(class_1799.field_8037);
            } else if (slotStack.method_7960()) {
                playerInventory.method_5447(button, class_1799.field_8037);
                slot.method_53512(hotbarStack);
            }
        }
    }
}
