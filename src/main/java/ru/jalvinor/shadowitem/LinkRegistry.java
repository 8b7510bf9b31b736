package ru.jalvinor.shadowitem;

import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_1263;
import net.minecraft.class_1799;

import ru.jalvinor.shadowitem.component.LinkNbtUtil;

/**
 * Реестр «канонических» {@code ItemStack} по Link ID.
 *
 * <p>В памяти для каждого id хранится ровно одна ссылка на
 * {@code ItemStack}. Любой вызов {@code syncInventory(inv)}
 * проходит по слотам заданной {@link class_1263 инвентаря} и заменяет ссылку
 * в слоте на каноническую, чтобы все связанные стаки были одним объектом.</p>
 *
 * <p>Удаление отдельных записей не предусмотрено: если stack стал пустым
 * (съеден, продан, удалён), мы просто перестаём ссылаться на него — в
 * следующий раз создастся новый канонический.</p>
 */
public final class LinkRegistry {

    /**
     * Keyed by link id, one stack object per id. Entries are only replaced, never removed, so an
     * id that once appeared stays in the map for the life of the process.
     */
    private static final Map<String, class_1799> CANONICAL = new ConcurrentHashMap<>();

    private LinkRegistry() {}

    /**
     * Зарегистрировать stack как кандидата в канонический для его id. Если в
     * реестре уже был stack для этого id — оставить старый. Если старый
     * пустой или отсутствует — поставить новый. Stack должен иметь link id —
     * иначе ничего не делаем.
     */
    public static void updateFromStack(class_1799 stack) {
        Optional<String> opt = LinkNbtUtil.getLinkId(stack);
        if (opt.isEmpty()) return;
        String id = opt.get();

        class_1799 old = CANONICAL.get(id);
        // An empty canonical stack is treated as absent, so the first non-empty stack seen
        // afterwards becomes the new canonical one.
        if (old == null || old.method_7960()) {
            CANONICAL.put(id, stack);
        }
    }

    /**
     * Перепривязать все слоты инвентаря к каноническим stacks. Для каждого
     * слота с Link ID:
     * <ul>
     *   <li>если в реестре есть канонический и слот указывает на другой объект
     *       — заменить слот на канонический;</li>
     *   <li>если в реестре нет (или старый пустой) — слот становится
     *       каноническим.</li>
     * </ul>
     */
    public static void syncInventory(class_1263 inv) {
        int size = inv.method_5439();
        for (int i = 0; i < size; i++) {
            class_1799 stack = inv.method_5438(i);
            if (stack.method_7960()) continue;

            Optional<String> opt = LinkNbtUtil.getLinkId(stack);
            if (opt.isEmpty()) continue;
            String id = opt.get();

            class_1799 canonical = CANONICAL.get(id);
            // Same rule as updateFromStack: a missing or emptied canonical stack is replaced by
            // the first linked stack found while scanning.
            if (canonical == null || canonical.method_7960()) {
                CANONICAL.put(id, stack);
                continue;
            }
            // Identity comparison, not equality: the slot is rewritten only when it holds a
            // different object, even if the contents match.
            if (stack != canonical) {
                // After this, the slot and every other synced slot with this id share one mutable
                // stack, so a count or component change in one shows in all.
                inv.method_5447(i, canonical);
            }
        }
    }
}
