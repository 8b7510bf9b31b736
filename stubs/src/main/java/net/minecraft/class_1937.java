package net.minecraft;

/** Stand-in for Minecraft's World: only which side it runs on. */
public class class_1937 {

    /** isClient. */
    public final boolean field_9236;

    /** Makes a world of the given side. */
    public class_1937(boolean isClient) {
        this.field_9236 = isClient;
    }
}
