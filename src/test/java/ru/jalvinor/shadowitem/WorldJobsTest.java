/*
 * Checks when copies of one link in world inventories become one shared object. This happens on
 * method_5431 for a class_1277 or a server player's inventory, at the end of a class_3218 tick for
 * block inventories in loaded chunks without a loot table, when a ChestMinecartEntity is spawned,
 * and for players in two worlds within twenty ticks. A shared object is checked with assertSame;
 * separate copies are checked with assertNotSame.
 */
package ru.jalvinor.shadowitem;

import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static ru.jalvinor.shadowitem.Fixtures.apples;
import static ru.jalvinor.shadowitem.Fixtures.hopper;
import static ru.jalvinor.shadowitem.Fixtures.linked;
import static ru.jalvinor.shadowitem.Fixtures.player;

import net.minecraft.ChestMinecartEntity;
import net.minecraft.class_1263;
import net.minecraft.class_1277;
import net.minecraft.class_1799;
import net.minecraft.class_1923;
import net.minecraft.class_1937;
import net.minecraft.class_2614;
import net.minecraft.class_2818;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5321;
import net.minecraft.class_9279;
import net.minecraft.class_9334;

import org.junit.jupiter.api.Test;

/** Jobs 7 to 10: joining linked copies in inventories as the world runs. */
class WorldJobsTest {

    @Test
    void markDirtyJoinsSimpleInventoryAndServerPlayerInventory() {
        assertJoinedOnMarkDirty(new class_1277(2), true);
        assertJoinedOnMarkDirty(player(new class_3218()).method_31548(), true);
        // The inventory of a player on class_1937(true) is not joined on method_5431.
        assertJoinedOnMarkDirty(player(new class_1937(true)).method_31548(), false);
    }

    @Test
    void chunkScanAtEndOfTickSkipsLootTablesAndUnloadedChunks() {
        class_1799 stack = linked(2);
        class_2614[] hoppers = new class_2614[4];
        class_3218 world = new class_3218();
        for (int i = 0; i < hoppers.length; i++) {
            // x is 16 times i, so each hopper gets its own chunk (i, 0); each holds a separate
            // copy of one 2-item linked stack.
            hoppers[i] = hopper(16 * i, 0, null);
            hoppers[i].method_5447(0, stack.method_7972());
            world.loadChunk(new class_2818(new class_1923(i, 0), hoppers[i]));
        }
        // Hopper 2 gets a loot table key and chunk 3 is unloaded, so only hoppers 0 and 1 may be
        // joined.
        hoppers[2].setLootTable(new class_5321<>("chests/village"));
        world.unloadChunk(new class_1923(3, 0));

        assertNotSame(hoppers[0].method_5438(0), hoppers[1].method_5438(0));
        world.tick();

        class_1799 joined = hoppers[0].method_5438(0);
        assertSame(joined, hoppers[1].method_5438(0));
        assertNotSame(joined, hoppers[2].method_5438(0));
        assertNotSame(joined, hoppers[3].method_5438(0));
    }

    @Test
    void entityInventoryIsJoinedWhenItLoads() {
        class_1799 canonical = linked(2);
        // The count is raised from 2 to 3 before copying, so the cart's copy matches canonical in
        // count as well as in id.
        canonical.method_7939(3);
        class_3218 world = new class_3218();
        ChestMinecartEntity cart = new ChestMinecartEntity(world);
        cart.method_5447(5, canonical.method_7972());

        world.spawnEntity(cart);

        // Spawning the cart puts canonical itself into slot 5.
        assertSame(canonical, cart.method_5438(5));
    }

    @Test
    void playersInEveryWorldAreJoinedWithinTwentyServerTicks() {
        class_3218[] worlds = {new class_3218(), new class_3218()};
        class_3222[] players = new class_3222[worlds.length];
        class_1799[] stacks = new class_1799[worlds.length];
        for (int i = 0; i < worlds.length; i++) {
            players[i] = player(worlds[i]);
            worlds[i].addPlayer(players[i]);
            // Each world gets its own link, held in hotbar slot 0 and copied into slot 1.
            stacks[i] = linked(2);
            players[i].method_31548().method_5447(0, stacks[i]);
            players[i].method_31548().method_5447(1, stacks[i].method_7972());
        }
        // Player 0 also holds a stack with an int under shadowitem_link_id, and the join must
        // still reach both players.
        class_1799 numberKey = apples(1);
        class_9279.method_57452(class_9334.field_49628, numberKey, nbt -> nbt.putInt("shadowitem_link_id", 7));
        players[0].method_31548().method_5447(2, numberKey);

        // The server ends each world's tick in turn.
        for (int tick = 0; tick < 20; tick++) {
            // Twenty rounds in which each world ticks once make forty world ticks in all.
            for (class_3218 world : worlds) {
                world.tick();
            }
        }

        for (int i = 0; i < worlds.length; i++) {
            // Slot 1 must end up holding the stack that was placed in slot 0.
            assertSame(stacks[i], players[i].method_31548().method_5438(1));
        }
    }

    /** Puts two copies of a new link into slots 0 and 1 without marking dirty, then marks it dirty. */
    private static void assertJoinedOnMarkDirty(class_1263 inventory, boolean joined) {
        class_1799 stack = linked(1);
        // Filling slots through getItems() rather than method_5447, so any join can come only from
        // method_5431.
        inventory.getItems().set(0, stack);
        inventory.getItems().set(1, stack.method_7972());
        inventory.method_5431();
        if (joined) {
            assertSame(stack, inventory.method_5438(1));
        } else {
            assertNotSame(stack, inventory.method_5438(1));
        }
    }
}
