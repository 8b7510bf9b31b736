/*
 * Drives a hopper screen through method_30010 to check four screen rules. Stacks with one link id
 * are joined into a single object on a class_3218 world but not on class_1937(true). A quick move
 * leaves linked stacks in place. A right-click split gives the cursor half the stack without the
 * id. Opening a screen with method_17355 joins the matching stacks of the hopper and the player.
 * The screen helper sets field_7512 by hand so that open hooks stay out of the click tests.
 */
package ru.jalvinor.shadowitem;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static ru.jalvinor.shadowitem.Fixtures.apples;
import static ru.jalvinor.shadowitem.Fixtures.hopper;
import static ru.jalvinor.shadowitem.Fixtures.linked;
import static ru.jalvinor.shadowitem.Fixtures.player;

import net.minecraft.class_1703;
import net.minecraft.class_1713;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2614;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

import org.junit.jupiter.api.Test;

import ru.jalvinor.shadowitem.component.LinkNbtUtil;

/** Jobs 3 to 6: what the mod does in screens. Slots 0 to 4 are the hopper's, 5 on the player's. */
class ScreenJobsTest {

    @Test
    void clickJoinsLinkedCopiesOnServerOnly() {
        for (class_1937 world : new class_1937[] {new class_3218(), new class_1937(true)}) {
            // held, otherHeld and inHopper are three separate objects with one link id and 4 items
            // each.
            class_1799 held = linked(4);
            class_1799 otherHeld = held.method_7972();
            class_1799 inHopper = held.method_7972();
            class_2614 hopper = hopper(0, 0, null);
            hopper.method_5447(0, inHopper);
            class_3222 player = player(world);
            player.method_31548().method_5447(0, held);
            player.method_31548().method_5447(1, otherHeld);

            // The click lands on hopper slot 1, which is empty, with an empty cursor, so any
            // change in the other slots comes from the join that the click triggers.
            screen(player, hopper).method_30010(1, 0, class_1713.field_7790, player);

            // When field_9236 is true, the copies stay apart.
            if (world.field_9236) {
                assertNotSame(held, player.method_31548().method_5438(1));
                assertNotSame(held, hopper.method_5438(0));
            } else {
                // On the server, hotbar slot 1 and hopper slot 0 now hold held itself.
                assertSame(held, player.method_31548().method_5438(1));
                assertSame(held, hopper.method_5438(0));
                // Setting the hopper stack's count to 2 shows up in hotbar slot 0, because all
                // three slots share one object.
                hopper.method_5438(0).method_7939(2);
                assertEquals(2, player.method_31548().method_5438(0).getCount());
            }
        }
    }

    @Test
    void quickMoveSkipsLinkedStacksOnly() {
        class_2614 hopper = hopper(0, 0, null);
        class_1799 linkedStack = linked(1);
        class_1799 plainStack = apples(1);
        hopper.method_5447(0, linkedStack);
        hopper.method_5447(1, plainStack);
        class_3222 player = player(new class_3218());
        class_1703 screen = screen(player, hopper);

        // A field_7794 move on the linked stack in slot 0, then on the plain stack in slot 1.
        screen.method_30010(0, 0, class_1713.field_7794, player);
        screen.method_30010(1, 0, class_1713.field_7794, player);

        // The linked stack stays as the same object in its hopper slot.
        assertSame(linkedStack, hopper.method_5438(0));
        assertTrue(hopper.method_5438(1).method_7960());
        // The plain stack leaves the hopper and lands, as the same object, in the player's
        // inventory slot 0.
        assertSame(plainStack, player.method_31548().method_5438(0));
    }

    @Test
    void rightClickSplitDropsLinkIdLeftClickKeepsIt() {
        class_1799 stack = linked(4);
        String id = LinkNbtUtil.getLinkId(stack).orElseThrow();
        class_2614 hopper = hopper(0, 0, null);
        hopper.method_5447(0, stack);
        class_3222 player = player(new class_3218());

        class_1703 rightClicked = screen(player, hopper);
        // Button 1 on a stack of 4 splits it: 2 go to the cursor without the id, and 2 stay in the
        // hopper with the id.
        rightClicked.method_30010(0, 1, class_1713.field_7790, player);
        assertEquals(2, rightClicked.getCursorStack().getCount());
        assertTrue(LinkNbtUtil.getLinkId(rightClicked.getCursorStack()).isEmpty());
        assertEquals(2, hopper.method_5438(0).getCount());
        assertEquals(id, LinkNbtUtil.getLinkId(hopper.method_5438(0)).orElseThrow());

        // A new screen starts with its own cursor, so the 2 items split earlier are not on it.
        class_1703 leftClicked = screen(player, hopper);
        // A left click takes the remaining 2 items, and they keep the id.
        leftClicked.method_30010(0, 0, class_1713.field_7790, player);
        assertEquals(2, leftClicked.getCursorStack().getCount());
        assertEquals(id, LinkNbtUtil.getLinkId(leftClicked.getCursorStack()).orElseThrow());
    }

    @Test
    void openingScreenJoinsItsInventoriesAndNullOpensNothing() {
        // held sits in hotbar slot 0; separate copies sit in hotbar slot 1 and hopper slot 0.
        class_1799 held = linked(3);
        class_2614 hopper = hopper(0, 0, null);
        hopper.method_5447(0, held.method_7972());
        class_3222 player = player(new class_3218());
        player.method_31548().method_5447(0, held);
        player.method_31548().method_5447(1, held.method_7972());

        // With null, method_17355 returns an empty Optional, leaves field_7512 null and joins
        // nothing, so the hopper keeps its own copy.
        assertTrue(player.method_17355(null).isEmpty());
        assertNull(player.field_7512);
        assertNotSame(held, hopper.method_5438(0));

        assertTrue(player.method_17355(hopper).isPresent());
        // After a real open, hopper slot 0 and hotbar slots 0 and 1 all hold one object; which of
        // the three copies survives is not checked.
        assertSame(player.method_31548().method_5438(0), hopper.method_5438(0));
        assertSame(player.method_31548().method_5438(0), player.method_31548().method_5438(1));
    }

    /** The hopper's screen, set as the player's without opening it, so no open hook runs. */
    private static class_1703 screen(class_3222 player, class_2614 hopper) {
        // createMenu is called with id 1 and the player's inventory, and the result goes straight
        // into field_7512, bypassing method_17355.
        player.field_7512 = hopper.createMenu(1, player.method_31548(), player);
        return player.field_7512;
    }
}
