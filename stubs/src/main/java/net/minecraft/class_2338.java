package net.minecraft;

/**
 * Stand-in for Minecraft's BlockPos: block coordinates, equal by value.
 *
 * @param x the x coordinate
 * @param y the y coordinate
 * @param z the z coordinate
 */
public record class_2338(int x, int y, int z) {

    /** toShortString: "x, y, z". */
    public String method_23854() {
        return x + ", " + y + ", " + z;
    }

    /** The position one block below. */
    public class_2338 down() {
        return new class_2338(x, y - 1, z);
    }
}
