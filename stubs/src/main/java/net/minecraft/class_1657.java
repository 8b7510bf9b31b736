package net.minecraft;

import com.mojang.authlib.GameProfile;

/** Stand-in for Minecraft's PlayerEntity: a profile, an inventory and the open screen. */
public class class_1657 extends class_1297 {

    /** currentScreenHandler, or null. */
    public class_1703 field_7512;

    private final class_1661 inventory = new class_1661(this);
    private final GameProfile profile;

    /** Makes a player in a world. */
    public class_1657(class_1937 world, GameProfile profile) {
        super(world);
        this.profile = profile;
    }

    /** getInventory. */
    public class_1661 method_31548() {
        return inventory;
    }

    /** getGameProfile. */
    public GameProfile method_7334() {
        return profile;
    }
}
