/*
 * Checks two rules for linked stacks. The first is that method_31577 ignores a link id only when a
 * single side carries one; all other data is still compared. The second is that
 * LinkRegistry.syncInventory puts a changed copy, with its link id, into an inventory slot once
 * the original stack of that link has been emptied. Each case builds fresh stacks from Fixtures,
 * so no link id is shared between cases.
 */
package ru.jalvinor.shadowitem;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static ru.jalvinor.shadowitem.Fixtures.apples;
import static ru.jalvinor.shadowitem.Fixtures.linked;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.class_1277;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_9279;
import net.minecraft.class_9323;
import net.minecraft.class_9326;
import net.minecraft.class_9334;

import org.junit.jupiter.api.Test;

import ru.jalvinor.shadowitem.component.LinkNbtUtil;

/** Jobs 14 and 15: stack equality without the link id, and registry updates when a stack changes. */
class ItemStackJobsTest {

    @Test
    void equalityIgnoresOnlyTheLinkId() {
        class_1799 plain = apples(1);
        class_1799 linkedStack = linked(1);
        class_1799 sameLink = linkedStack.method_7972();
        class_1799 otherLink = linked(1);
        class_1799 damaged = linkedStack.method_7972();
        damaged.method_7974(3);
        class_1799 otherKey = linkedStack.method_7972();
        // otherKey keeps linkedStack's id but adds an "owner" string to its field_49628 data, so
        // only the link id may be skipped, not the whole of that data.
        class_9279.method_57452(class_9334.field_49628, otherKey, nbt -> nbt.method_10582("owner", "Alex"));
        class_1799 numberKey = apples(1);
        class_9279.method_57452(class_9334.field_49628, numberKey, nbt -> nbt.putInt("shadowitem_link_id", 7));

        // Both argument orders are checked, so the id is ignored whether it sits on the left or
        // the right.
        assertTrue(class_1799.method_31577(plain, linkedStack));
        assertTrue(class_1799.method_31577(linkedStack, plain));
        assertTrue(class_1799.method_31577(linkedStack, sameLink));
        // Zero counts on both sides must compare equal: field_8037 against apples(0).
        assertTrue(class_1799.method_31577(class_1799.field_8037, apples(0)));
        assertTrue(class_1799.method_31577(numberKey, numberKey.method_7972()));
        // Two stacks that each carry a different random id are unequal, so a missing id is ignored
        // but a differing id is not.
        assertFalse(class_1799.method_31577(linkedStack, otherLink));
        assertFalse(class_1799.method_31577(plain, new class_1799(new class_1792("stick"), 1)));
        // damaged carries the same id and differs only after method_7974(3), so the other data
        // still counts.
        assertFalse(class_1799.method_31577(linkedStack, damaged));
        assertFalse(class_1799.method_31577(linkedStack, otherKey));
    }

    @Test
    void changedStackReplacesEmptiedCanonical() {
        // Five different edits to the changed copy, each run through the same setup by the loop
        // below.
        List<Consumer<class_1799>> changes = List.of(
                stack -> stack.method_7939(1),
                stack -> stack.method_7974(1),
                stack -> stack.method_57365(new class_9323()),
                stack -> stack.method_59692(new class_9326().with(class_9334.DAMAGE, 2)),
                stack -> stack.method_57366(new class_9326().with(class_9334.DAMAGE, 2)));
        for (Consumer<class_1799> change : changes) {
            // emptied, changed and the slot's stack are three separate objects with one link id.
            class_1799 emptied = linked(1);
            class_1799 changed = emptied.method_7972();
            class_1277 inventory = new class_1277(1);
            inventory.getItems().set(0, emptied.method_7972());
            // The count goes to 1 and then to 0, so the first stack of the link ends empty before
            // changed is edited.
            emptied.method_7939(1);
            emptied.method_7939(0);

            change.accept(changed);
            LinkRegistry.syncInventory(inventory);

            assertTrue(LinkNbtUtil.hasLinkId(changed));
            assertSame(changed, inventory.method_5438(0));
        }
    }
}
