package ru.jalvinor.shadowitem;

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
     * One counter is shared by every world. Each world's end tick adds one, so with three worlds a
     * scan fires about every 7 server ticks, and it runs only for the world whose tick reaches 20.
     */
    private static int playerScanTickCounter = 0;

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
        playerScanTickCounter++;
        if (playerScanTickCounter >= PLAYER_SCAN_INTERVAL) {
            playerScanTickCounter = 0;
            LinkWorldSync.scanPlayerInventories(world);
        }
    }

    private void onEntityLoad(class_1297 entity, class_3218 world) {
        LinkWorldSync.scanEntity(entity);
    }
}
