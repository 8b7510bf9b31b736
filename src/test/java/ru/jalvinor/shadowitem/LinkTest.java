/*
 * Checks two things. First, every mixin listed in shadowitem.mixins.json has merged into the
 * target classes. Second, a swap from a player's hotbar into a hopper named exactly "Linked" gives
 * the player's stack a link id, keeps that very object in the hotbar, and gives the hopper a
 * full-count stack with the same id. Other names, or an empty hotbar slot, move items without
 * linking.
 */
package ru.jalvinor.shadowitem;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static ru.jalvinor.shadowitem.Fixtures.apples;
import static ru.jalvinor.shadowitem.Fixtures.hopper;
import static ru.jalvinor.shadowitem.Fixtures.player;

import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import net.minecraft.class_1277;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1713;
import net.minecraft.class_1799;
import net.minecraft.class_2347;
import net.minecraft.class_2614;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.transformer.meta.MixinMerged;

import ru.jalvinor.shadowitem.component.LinkNbtUtil;

/** Jobs 1 and 2: the load, and linking through a hopper named "Linked". */
class LinkTest {

    @Test
    void loaderAppliesEveryMixinOfTheConfig() throws Exception {
        JsonObject config;
        // The config is read from the test class path, the same resource name the mixins are
        // loaded from.
        try (Reader reader = new InputStreamReader(
                getClass().getResourceAsStream("/shadowitem.mixins.json"), StandardCharsets.UTF_8)) {
            config = new Gson().fromJson(reader, JsonObject.class);
        }
        Set<String> listed = new HashSet<>();
        // Each entry is made a full class name as package + "." + entry, to match the names that
        // MixinMerged reports.
        config.getAsJsonArray("mixins").forEach(name ->
                listed.add(config.get("package").getAsString() + "." + name.getAsString()));
        Set<String> merged = new HashSet<>();
        // Every MixinMerged mark on a declared method of these seven classes adds its mixin's
        // name. A listed mixin that merges no method here is therefore missing from merged.
        for (Class<?> target : List.of(class_1799.class, class_1703.class, class_3222.class, class_1661.class,
                class_1277.class, class_2614.class, class_2347.class)) {
            Arrays.stream(target.getDeclaredMethods())
                    .map(method -> method.getAnnotation(MixinMerged.class))
                    .filter(mark -> mark != null)
                    .forEach(mark -> merged.add(mark.mixin()));
        }
        // Because listed is a set, a duplicated entry in the config would lower this count below
        // 8.
        assertEquals(8, listed.size());
        // The sets must match both ways: a listed mixin that was not applied fails, and so does an
        // applied one that is not listed.
        assertEquals(listed, merged);
    }

    @Test
    void swapIntoLinkedHopperLinksAndPlayerKeepsStack() {
        class_2614 hopper = hopper(0, 0, "Linked");
        class_1799 stack = apples(16);
        class_3222 player = swapIntoHopper(hopper, stack);

        // orElseThrow fails the test if the player's stack received no link id.
        String id = LinkNbtUtil.getLinkId(stack).orElseThrow();
        assertSame(stack, player.method_31548().method_5438(0));
        // The hopper's stack carries the same id as the player's and all 16 items, so linking
        // copies the stack rather than splitting it.
        assertEquals(Optional.of(id), LinkNbtUtil.getLinkId(hopper.method_5438(0)));
        assertEquals(16, hopper.method_5438(0).getCount());
    }

    @Test
    void otherNamesMoveThePlainWayAndEmptyHotbarLinksNothing() {
        // null means no custom name, and the other two differ only in case or by a trailing space,
        // so the name must match exactly.
        for (String name : new String[] {null, "linked", "Linked "}) {
            class_2614 hopper = hopper(0, 0, name);
            class_1799 stack = apples(16);
            class_3222 player = swapIntoHopper(hopper, stack);

            // String.valueOf labels the failure with the name, printing "null" for the unnamed
            // hopper.
            assertTrue(player.method_31548().method_5438(0).method_7960(), String.valueOf(name));
            // The plain move puts the player's own object into the hopper, with no id added.
            assertSame(stack, hopper.method_5438(0));
            assertTrue(LinkNbtUtil.getLinkId(stack).isEmpty());
        }
        class_2614 hopper = hopper(0, 0, "Linked");
        // Swapping field_8037 into a "Linked" hopper must leave that hopper slot with method_7960
        // true.
        swapIntoHopper(hopper, class_1799.field_8037);
        assertTrue(hopper.method_5438(0).method_7960());
    }

    /** Opens the hopper's screen and swaps hotbar slot 0, holding the stack, into hopper slot 0. */
    private static class_3222 swapIntoHopper(class_2614 hopper, class_1799 stack) {
        // Each call gets a new class_3218 world, so the player's side is the server one.
        class_3222 player = player(new class_3218());
        player.method_31548().method_5447(0, stack);
        // Opened through method_17355, unlike ScreenJobsTest's helper, so any hook that runs on
        // opening also applies.
        player.method_17355(hopper);
        player.field_7512.method_30010(0, 0, class_1713.SWAP, player);
        return player;
    }
}
