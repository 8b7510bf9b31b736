package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerChunkEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;

/** Stand-in for Minecraft's ServerWorld: loaded chunks, players and entities, firing Fabric's server events. */
public class class_3218 extends class_1937 {

    private final Map<class_1923, class_2818> chunks = new HashMap<>();
    private final List<class_3222> players = new ArrayList<>();
    private final List<class_1297> entities = new ArrayList<>();

    /** Makes an empty server world. */
    public class_3218() {
        super(false);
    }

    /** isChunkLoaded. */
    public boolean method_8393(int x, int z) {
        return chunks.containsKey(new class_1923(x, z));
    }

    /** getChunk: the loaded chunk at x, z, or null. */
    public class_2818 method_8497(int x, int z) {
        return chunks.get(new class_1923(x, z));
    }

    /** players. */
    public List<class_3222> method_18456() {
        return players;
    }

    /** Loads a chunk and fires CHUNK_LOAD. */
    public void loadChunk(class_2818 chunk) {
        chunks.put(chunk.method_12004(), chunk);
        ServerChunkEvents.CHUNK_LOAD.invoker().onChunkLoad(this, chunk);
    }

    /** Unloads the chunk at a position. */
    public void unloadChunk(class_1923 pos) {
        // This fires no CHUNK_UNLOAD, unlike Fabric's ServerChunkEvents in the game.
        chunks.remove(pos);
    }

    /** The block entity at a position in a loaded chunk, or null. */
    public class_2586 getBlockEntity(class_2338 pos) {
        class_2818 chunk = method_8497(pos.x() >> 4, pos.z() >> 4);
        return chunk == null ? null : chunk.method_12214().get(pos);
    }

    /** Adds a player to this world. */
    public void addPlayer(class_3222 player) {
        players.add(player);
    }

    /** Spawns an entity and fires ENTITY_LOAD. */
    public void spawnEntity(class_1297 entity) {
        entities.add(entity);
        ServerEntityEvents.ENTITY_LOAD.invoker().onLoad(entity, this);
    }

    /** The spawned entities. */
    public List<class_1297> getEntities() {
        return entities;
    }

    /** Ends one tick: fires END_WORLD_TICK. */
    public void tick() {
        // No START_WORLD_TICK is fired here, though Fabric fires one at the start of every world
        // tick.
        ServerTickEvents.END_WORLD_TICK.invoker().onEndTick(this);
    }
}
