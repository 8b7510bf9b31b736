package net.minecraft;

/** Stand-in for Minecraft's BlockEntity: a block's extra state at a position. */
public abstract class class_2586 {

    private final class_2338 pos;

    /** Makes a block entity at a position. */
    protected class_2586(class_2338 pos) {
        this.pos = pos;
    }

    /** getPos. */
    public class_2338 method_11016() {
        return pos;
    }
}
