package net.minecraft;

/**
 * Stand-in for Minecraft's BlockPointer: where a dispenser is.
 *
 * @param world the dispenser's world
 * @param pos the dispenser's position
 */
public record class_2342(class_3218 world, class_2338 pos) {
}
