package ru.jalvinor.shadowitem;

import java.util.Map;
import java.util.WeakHashMap;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerChunkEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1297;
import net.minecraft.class_2818;
import net.minecraft.class_3218;

public class ShadowItem implements ModInitializer {

    public static final String MOD_ID = "shadowitem";

    /**
     * Интервал сканирования инвентарей игроков: раз в PLAYER_SCAN_INTERVAL
     * тиков (≈ 1 c). Chunk loading обрабатывается отдельно
     * (enqueueChunkScan + processPendingChunkScans).
     */
    private static final int PLAYER_SCAN_INTERVAL = 20;
    /**
     * One counter for each world. Each world's end tick adds one to its own counter, so every world
     * scans its players once in PLAYER_SCAN_INTERVAL of its ticks, however many worlds there are.
     */
    private static final Map<class_3218, Integer> playerScanTickCounters = new WeakHashMap<>();

    @Override
    public void onInitialize() {
        // CHUNK_LOAD: только ставим чанк в очередь. Само сканирование
        // блок-инвентарей происходит в конце тика мира через method_8497.
        ServerChunkEvents.CHUNK_LOAD.register(this::onChunkLoad);

        // END_WORLD_TICK: обрабатываем pending chunk scans + периодический скан игроков.
        ServerTickEvents.END_WORLD_TICK.register(this::onEndWorldTick);

        // Entities are scanned as soon as they load, unlike chunks, with no queue.
        ServerEntityEvents.ENTITY_LOAD.register(this::onEntityLoad);
    }

    private void onChunkLoad(class_3218 world, class_2818 chunk) {
        LinkWorldSync.enqueueChunkScan(world, chunk);
    }

    private void onEndWorldTick(class_3218 world) {
        // Обработать pending chunk scans
        LinkWorldSync.processPendingChunkScans(world);

        // Периодически — сканировать инвентари игроков, раз в
        // PLAYER_SCAN_INTERVAL тиков (а не каждый).
        int playerScanTickCounter = playerScanTickCounters.merge(world, 1, Integer::sum);
        if (playerScanTickCounter >= PLAYER_SCAN_INTERVAL) {
            playerScanTickCounters.put(world, 0);
            LinkWorldSync.scanPlayerInventories(world);
        }
    }

    private void onEntityLoad(class_1297 entity, class_3218 world) {
        LinkWorldSync.scanEntity(entity);
    }
}
