package ru.jalvinor.shadowitem.component;

import java.util.Objects;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.class_1799;
import net.minecraft.class_2487;
import net.minecraft.class_9279;
import net.minecraft.class_9334;

/**
 * Утилиты для работы с Link ID в {@code DataComponentTypes.CUSTOM_DATA}.
 *
 * <p>Link ID хранится в NBT компонента {@code CUSTOM_DATA} под ключом
 * {@code "shadowitem_link_id"}.</p>
 */
public final class LinkNbtUtil {

    private static final String LINK_KEY = "shadowitem_link_id";

    /** Префикс lore-tooltip, в котором показывается Link ID. */
    public static final String LORE_PREFIX = "Link ID: ";

    private LinkNbtUtil() {}

    /** Получить Link ID stack'а (или Optional.empty() если нет). */
    public static Optional<String> getLinkId(class_1799 stack) {
        class_9279 custom = stack.method_58694(class_9334.field_49628);
        // A stack with no CUSTOM_DATA or with empty data has no link id.
        if (custom == null || custom.method_57458()) return Optional.empty();

        class_2487 nbt = custom.method_57463();
        if (!nbt.method_10545(LINK_KEY)) return Optional.empty();
        String id = nbt.method_10558(LINK_KEY).orElse("");
        // An empty string, or a tag that is not a string, stored under the key is no link id.
        if (id.isEmpty()) return Optional.empty();
        return Optional.of(id);
    }

    /** Имеет ли stack Link ID. */
    public static boolean hasLinkId(class_1799 stack) {
        return getLinkId(stack).isPresent();
    }

    /** Установить Link ID. Перезаписывает существующий (если был). */
    public static void setLinkId(class_1799 stack, String id) {
        // The CUSTOM_DATA component is rewritten through the update helper, which also creates it
        // when the stack has none.
        class_9279.method_57452(class_9334.field_49628, stack, nbt -> {
            nbt.method_10582(LINK_KEY, id);
        });
    }

    /** Убрать Link ID со stack. */
    public static void clearLinkId(class_1799 stack) {
        class_9279.method_57452(class_9334.field_49628, stack, nbt -> {
            nbt.method_10551(LINK_KEY);
        });
    }

    /**
     * Получить Link ID у stack'а или сгенерировать новый UUID и записать
     * его stack (при необходимости). Возвращает ID, под которым stack
     * теперь связан.
     */
    public static String ensureLinkId(class_1799 stack) {
        Optional<String> current = getLinkId(stack);
        // An existing id is kept, so calling this again on a linked stack never changes its id.
        if (current.isPresent()) return current.get();
        String id = UUID.randomUUID().toString();
        setLinkId(stack, id);
        return id;
    }

    /**
     * Сравнить CUSTOM_DATA двух stack'ов между собой, не учитывая наличие
     * {@code shadowitem_link_id}. Возвращает true, если все остальные NBT-пары
     * идентичны (без учёта порядка ключей) и link id, если он есть в обоих,
     * совпадает. Если оба отсутствуют — true.
     */
    public static boolean customDataEqualIgnoringLink(class_9279 a, class_9279 b) {
        if (a == null && b == null) return true;
        // When only one side has data, the sides are equal only if that side holds nothing but the
        // link key. Example: null versus {shadowitem_link_id:"x"} gives true, and null versus
        // {foo:1} gives false.
        if (a == null) return customDataIsOnlyLink(b);
        if (b == null) return customDataIsOnlyLink(a);

        class_2487 ca = a.method_57463();
        class_2487 cb = b.method_57463();

        for (String key : ca.method_10541()) {
            if (key.equals(LINK_KEY)) continue;
            if (!cb.method_10545(key)) return false;
            // Values are compared with equals, so every other tag must match exactly.
            if (!Objects.equals(ca.method_10580(key), cb.method_10580(key))) return false;
        }
        // The second pass catches keys present only in b. The first loop already checked shared
        // keys and values.
        for (String key : cb.method_10541()) {
            if (key.equals(LINK_KEY)) continue;
            if (!ca.method_10545(key)) return false;
        }

        // Если в обоих есть link_id и они разные — не равны.
        boolean hasA = ca.method_10545(LINK_KEY);
        boolean hasB = cb.method_10545(LINK_KEY);
        // Only a link id present on both sides can make the result false. Having one on just one
        // side is ignored.
        if (hasA && hasB) {
            String idA = ca.method_10558(LINK_KEY).orElse("");
            String idB = cb.method_10558(LINK_KEY).orElse("");
            if (!idA.equals(idB)) return false;
        }
        return true;
    }

    private static boolean customDataIsOnlyLink(class_9279 comp) {
        if (comp == null || comp.method_57458()) return true;
        class_2487 nbt = comp.method_57463();
        for (String key : nbt.method_10541()) {
            if (!key.equals(LINK_KEY)) return false;
        }
        return true;
    }
}
