package net.minecraft;

/** Stand-in for Minecraft's ChunkPos: chunk coordinates, equal by value. */
public class class_1923 {

    /** x. */
    public final int field_9181;
    /** z. */
    public final int field_9180;

    /** Makes the position of chunk x, z. */
    public class_1923(int x, int z) {
        this.field_9181 = x;
        this.field_9180 = z;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof class_1923 pos && pos.field_9181 == field_9181 && pos.field_9180 == field_9180;
    }

    @Override
    public int hashCode() {
        return 31 * field_9181 + field_9180;
    }
}
