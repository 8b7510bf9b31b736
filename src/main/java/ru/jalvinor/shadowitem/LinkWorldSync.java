package ru.jalvinor.shadowitem;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import net.minecraft.class_1263;
import net.minecraft.class_1297;
import net.minecraft.class_1799;
import net.minecraft.class_1923;
import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_2818;
import net.minecraft.class_3218;
import net.minecraft.class_52;
import net.minecraft.class_5321;
import net.minecraft.class_8934;

import ru.jalvinor.shadowitem.component.LinkNbtUtil;

/**
 * Сканирование инвентарей сервера на предмет связанных stacks,
 * синхронизация их через {@link LinkRegistry}.
 *
 * <p><b>Что сканируется:</b></p>
 * <ul>
 *   <li>{@code ServerChunkEvents.CHUNK_LOAD} — блок-энтити инвентари при
 *       загрузке чанка (отложено на конец тика мира).</li>
 *   <li>{@code ServerEntityEvents.ENTITY_LOAD} — entity-инвентари.</li>
 *   <li>{@code END_WORLD_TICK} каждые 20 тиков — инвентари игроков мира.</li>
 * </ul>
 *
 * <p>Каноническая ссылка в {@link LinkRegistry} гарантирует: как только stack
 * появился где-то в загруженном мире — каждый другой его экземпляр при
 * сканировании «подключается» через {@code syncInventory} к тому же
 * {@code ItemStack}-объекту.</p>
 *
 * <p><b>Известное ограничение:</b> stacks, лежащие в выгруженных чанках,
 * в реестр не попадают. Им станет виден канонический stack только когда чанк
 * прогрузится и будет просканирован.</p>
 */
public final class LinkWorldSync {

    /**
     * Очередь чанков на сканирование блок-инвентарей. Обрабатывается в
     * конце тика соответствующего мира.
     */
    private static final Map<class_3218, Set<class_1923>> PENDING_CHUNK_SCANS =
            Collections.synchronizedMap(new IdentityHashMap<>());

    private LinkWorldSync() {}

    /**
     * Синхронное сканирование блок-инвентарей в чанке. Используется очередью
     * processPendingChunkScans для каждого загруженного в конце тика чанка.
     */
    public static void scanChunk(class_2818 chunk) {
        for (class_2586 be : chunk.method_12214().values()) {
            if (!(be instanceof class_1263 inv)) continue;
            class_2338 pos = be.method_11016();
            // sourceId and the source type label are passed to scanInventory but not read there;
            // they only describe where the stack came from.
            String sourceId = "pos=" + pos.method_23854()
                    + ", be=" + be.getClass().getSimpleName();

            // Блоки с ещё заданной loot-таблицей не сканируем.
            if (inv instanceof class_8934 lootInv) {
                class_5321<class_52> lootKey = lootInv.method_54869();
                if (lootKey != null) continue;
            }
            scanInventory(inv, "блок-энтити", sourceId);
        }
    }

    /**
     * Добавить чанк в очередь на скан блок-инвентарей. Обработка — в
     * processPendingChunkScans в конце тика мира; чанк берётся заново
     * через method_8497, если он к тому времени ещё загружен.
     */
    public static void enqueueChunkScan(class_3218 world, class_2818 chunk) {
        class_1923 pos = chunk.method_12004();
        // Per world, positions are kept in an identity-based set, so two equal positions count as
        // separate entries. Each enqueue adds a new object, and a chunk loaded twice before the
        // tick ends is scanned twice.
        Set<class_1923> set = PENDING_CHUNK_SCANS.computeIfAbsent(world, w ->
                Collections.newSetFromMap(new IdentityHashMap<>())
        );
        // В очередь кладём копию позиции чанка.
        set.add(new class_1923(pos.field_9181, pos.field_9180));
    }

    /**
     * Обработка очереди pending chunk scan. Вызывается в конце
     * END_WORLD_TICK. Чанки, выгруженные к моменту обработки,
     * пропускаются.
     */
    public static void processPendingChunkScans(class_3218 world) {
        // This read happens outside the map lock. A set added for this world after this point
        // waits until the next tick.
        Set<class_1923> set = PENDING_CHUNK_SCANS.get(world);
        if (set == null || set.isEmpty()) return;
        // Обходим и очищаем очередь под блокировкой карты.
        synchronized (PENDING_CHUNK_SCANS) {
            for (Iterator<class_1923> it = set.iterator(); it.hasNext(); ) {
                class_1923 pos = it.next();
                // The chunk is fetched again by position rather than held from the load event, so
                // a chunk unloaded since then is dropped, not scanned.
                if (!world.method_8393(pos.field_9181, pos.field_9180)) {
                    // Чанк уже выгружен — пропускаем.
                    it.remove();
                    continue;
                }
                class_2818 loaded = world.method_8497(pos.field_9181, pos.field_9180);
                scanChunk(loaded);
                it.remove();
            }
            if (set.isEmpty()) {
                // The world's entry is removed once its queue is empty, so the map does not keep
                // empty sets for quiet worlds.
                PENDING_CHUNK_SCANS.remove(world);
            }
        }
    }

    /**
     * Сканировать инвентарь на stacks с Link ID и, если они есть,
     * синхронизировать его через реестр.
     */
    public static void scanInventory(class_1263 inv, String sourceType, String sourceId) {
        int size = inv.method_5439();
        // Counting only decides whether any linked stack exists. With no link id in any slot,
        // syncInventory and its map lookups are skipped.
        int linkStacks = 0;
        for (int i = 0; i < size; i++) {
            class_1799 stack = inv.method_5438(i);
            if (stack.method_7960()) continue;
            Optional<String> linkId = LinkNbtUtil.getLinkId(stack);
            if (linkId.isEmpty()) continue;
            linkStacks++;
        }

        // Если связанных stacks нет — синхронизировать нечего.
        if (linkStacks == 0) return;

        LinkRegistry.syncInventory(inv);
    }

    /** Сканировать конкретную entity как source (если она {@code class_1263}). */
    public static void scanEntity(class_1297 entity) {
        if (entity instanceof class_1263 inv) {
            // The name, position and class form the label passed on for this entity.
            String sourceId = entity.method_5477().getString()
                    + "@" + entity.method_24515().method_23854()
                    + "(" + entity.getClass().getSimpleName() + ")";
            scanInventory(inv, "энтити", sourceId);
        }
    }

    /** Сканировать инвентари всех игроков мира. */
    public static void scanPlayerInventories(class_3218 world) {
        // Every player in this world is scanned, whether or not a screen is open.
        world.method_18456().forEach(player -> {
            String sourceId = player.method_7334().getName();
            scanInventory(player.method_31548(), "игрок", sourceId);
        });
    }
}
