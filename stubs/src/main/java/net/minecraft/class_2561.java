package net.minecraft;

/** Stand-in for Minecraft's Text: a literal string. */
public final class class_2561 {

    private final String string;

    private class_2561(String string) {
        this.string = string;
    }

    /** A text of the given string. */
    public static class_2561 literal(String string) {
        return new class_2561(string);
    }

    /** The plain string. */
    public String getString() {
        return string;
    }
}
