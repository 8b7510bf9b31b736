package net.minecraft;

/**
 * Stand-in for Minecraft's NbtElement, here a string or number tag, equal by content.
 *
 * @param value the string or number it holds
 */
public record class_2520(Object value) {

    @Override
    public String toString() {
        return value instanceof String text ? '"' + text + '"' : String.valueOf(value);
    }
}
