package net.minecraft;

/**
 * Stand-in for Minecraft's NbtElement, here only a string tag, equal by content.
 *
 * @param value the string it holds
 */
public record class_2520(String value) {

    @Override
    public String toString() {
        return '"' + value + '"';
    }
}
