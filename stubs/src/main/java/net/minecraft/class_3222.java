package net.minecraft;

import java.util.OptionalInt;

import com.mojang.authlib.GameProfile;

/** Stand-in for Minecraft's ServerPlayerEntity: opens screens and drops items. */
public class class_3222 extends class_1657 {

    private int syncId;

    /** Makes a player in a world. */
    public class_3222(class_1937 world, GameProfile profile) {
        super(world, profile);
    }

    /** openHandledScreen: empty for a null factory, else opens the factory's screen and returns its sync id. */
    public OptionalInt method_17355(class_3908 factory) {
        if (factory == null) {
            return OptionalInt.empty();
        }
        // This never wraps, where the game cycles sync ids from 1 to 100.
        syncId++;
        field_7512 = factory.createMenu(syncId, method_31548(), this);
        return OptionalInt.of(syncId);
    }

    /** dropItem: an item entity of the stack, spawned in a server world; null for an empty stack. */
    public class_1542 method_7329(class_1799 stack, boolean throwRandomly, boolean retainOwnership) {
        if (stack.method_7960()) {
            return null;
        }
        class_1542 entity = new class_1542(method_37908(), stack);
        if (method_37908() instanceof class_3218 world) {
            world.spawnEntity(entity);
        }
        return entity;
    }
}
