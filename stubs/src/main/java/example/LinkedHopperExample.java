package example;

import java.util.UUID;

import com.mojang.authlib.GameProfile;

import net.minecraft.class_1713;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1923;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2614;
import net.minecraft.class_2818;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_9334;

/**
 * The start, run as the game main by the stand-in loader: the host's part of linking a stack. A
 * player opens a hopper named "Linked" and swaps hotbar slot 0 into it.
 */
public final class LinkedHopperExample {

    private LinkedHopperExample() {}

    /** Runs the example and prints what the player and the hopper hold. */
    public static void main(String[] args) {
        class_3218 world = new class_3218();
        class_2614 hopper = new class_2614(new class_2338(0, 64, 0));
        hopper.setCustomName(class_2561.literal("Linked"));
        world.loadChunk(new class_2818(new class_1923(0, 0), hopper));
        class_3222 player = new class_3222(world, new GameProfile(UUID.randomUUID(), "Alex"));
        world.addPlayer(player);
        player.method_31548().method_5447(0, new class_1799(new class_1792("apple"), 16));

        player.method_17355(hopper);
        player.field_7512.method_30010(0, 0, class_1713.SWAP, player);

        class_1799 held = player.method_31548().method_5438(0);
        class_1799 linked = hopper.method_5438(0);
        System.out.println("player holds: " + held.method_58694(class_9334.field_49628));
        System.out.println("hopper holds: " + linked.method_58694(class_9334.field_49628));
        System.out.println("one stack object: " + (held == linked));
        linked.method_7939(5);
        System.out.println("hopper count set to 5, player's count: " + held.getCount());
    }
}
