/*
 * Checks three exits where a linked stack loses its link id. The first is a hopper named exactly
 * "UnLinked" pushing into the hopper below it. The second is a class_2347 dispensing one item, and
 * the third is a player on a class_3218 world dropping a stack. A drop from a player on
 * class_1937(true) keeps the id.
 */
package ru.jalvinor.shadowitem;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static ru.jalvinor.shadowitem.Fixtures.hopper;
import static ru.jalvinor.shadowitem.Fixtures.linked;
import static ru.jalvinor.shadowitem.Fixtures.player;

import net.minecraft.class_1542;
import net.minecraft.class_1799;
import net.minecraft.class_1923;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2342;
import net.minecraft.class_2347;
import net.minecraft.class_2561;
import net.minecraft.class_2614;
import net.minecraft.class_2818;
import net.minecraft.class_3218;

import org.junit.jupiter.api.Test;

import ru.jalvinor.shadowitem.component.LinkNbtUtil;

/** Jobs 11 to 13: where a stack leaves, its link id is stripped. */
class UnlinkJobsTest {

    @Test
    void hopperNamedExactlyUnLinkedStripsIdsBeforePushing() {
        // "unlinked" is expected to keep every id, so the name match is case sensitive.
        for (String name : new String[] {"UnLinked", "unlinked"}) {
            class_3218 world = new class_3218();
            // The source is at y 65, directly above `below` at y 64; both go into chunk (0, 0).
            class_2614 source = new class_2614(new class_2338(0, 65, 0));
            source.setCustomName(class_2561.literal(name));
            class_2614 below = hopper(0, 0, null);
            world.loadChunk(new class_2818(new class_1923(0, 0), source, below));
            // The two source stacks carry different ids and hold 2 and 1 items.
            source.method_5447(0, linked(2));
            source.method_5447(1, linked(1));

            // method_11246 must report that it pushed something.
            assertTrue(class_2614.method_11246(world, source.method_11016(), source));

            // With the exact name, both source stacks lose their ids, not only the one item that
            // moved, and the pushed item arrives without an id.
            boolean stripped = "UnLinked".equals(name);
            assertEquals(stripped, !LinkNbtUtil.hasLinkId(source.method_5438(0)), name);
            assertEquals(stripped, !LinkNbtUtil.hasLinkId(source.method_5438(1)), name);
            assertEquals(stripped, !LinkNbtUtil.hasLinkId(below.method_5438(0)), name);
            // One item moves per push, whichever source slot it came from.
            assertEquals(1, below.method_5438(0).getCount());
        }
    }

    @Test
    void dispensedItemHasNoLinkId() {
        class_3218 world = new class_3218();
        // Dispensing from 3 linked items returns the 2 that remain; whether those keep the id is
        // not checked.
        class_1799 rest = new class_2347().method_10135(new class_2342(world, new class_2338(0, 64, 0)), linked(3));

        // The first entity in the world is taken to be the dispensed class_1542.
        class_1799 dispensed = ((class_1542) world.getEntities().get(0)).getStack();
        assertEquals(1, dispensed.getCount());
        assertTrue(LinkNbtUtil.getLinkId(dispensed).isEmpty());
        assertEquals(2, rest.getCount());
    }

    @Test
    void droppedStackLosesIdOnServerOnly() {
        // method_7329 on a server player returns a class_1542 whose stack has no id.
        class_1542 dropped = player(new class_3218()).method_7329(linked(1), false, false);
        assertTrue(LinkNbtUtil.getLinkId(dropped.getStack()).isEmpty());

        // The same drop from a player on class_1937(true) keeps the id.
        class_1542 droppedOnClient = player(new class_1937(true)).method_7329(linked(1), false, false);
        assertTrue(LinkNbtUtil.hasLinkId(droppedOnClient.getStack()));
    }
}
