package ru.jalvinor.shadowitem;

import java.util.UUID;

import com.mojang.authlib.GameProfile;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2614;
import net.minecraft.class_3222;

import ru.jalvinor.shadowitem.component.LinkNbtUtil;

/** Shared test fixtures: players, stacks and hoppers. */
final class Fixtures {

    /**
     * One item instance for every apples() and linked() stack, so they differ only in count and
     * components, and a new class_1792 such as "stick" compares as another item.
     */
    static final class_1792 APPLE = new class_1792("apple");

    private Fixtures() {}

    static class_3222 player(class_1937 world) {
        return new class_3222(world, new GameProfile(UUID.randomUUID(), "Alex"));
    }

    static class_1799 apples(int count) {
        return new class_1799(APPLE, count);
    }

    /** Apples with a new link id, not yet known to the registry. */
    static class_1799 linked(int count) {
        class_1799 stack = apples(count);
        // A random UUID each call, so two linked() stacks get different link ids.
        LinkNbtUtil.setLinkId(stack, UUID.randomUUID().toString());
        return stack;
    }

    /** A hopper at x, 64, z, named unless the name is null. */
    static class_2614 hopper(int x, int z, String name) {
        // y is always 64 and x is in blocks, so a hopper at x 16 * i lands in chunk i, 0.
        class_2614 hopper = new class_2614(new class_2338(x, 64, z));
        if (name != null) {
            hopper.setCustomName(class_2561.literal(name));
        }
        return hopper;
    }
}
