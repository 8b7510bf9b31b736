package net.minecraft;

/** Stand-in for Minecraft's SlotActionType: the kinds of click the stand-in screen handles. */
public enum class_1713 {
    /** PICKUP. */
    field_7790,
    /** QUICK_MOVE. */
    field_7794,
    /** Swap with a hotbar slot. */
    SWAP
}
