package net.fabricmc.fabric.api.event.lifecycle.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_2818;
import net.minecraft.class_3218;

/** Stand-in for Fabric API's ServerChunkEvents. */
public final class ServerChunkEvents {

    /** Fired when a server world loads a chunk. */
    public static final Event<Load> CHUNK_LOAD = new Event<>(callbacks -> (world, chunk) ->
            callbacks.forEach(callback -> callback.onChunkLoad(world, chunk)));

    private ServerChunkEvents() {}

    /** A CHUNK_LOAD callback. */
    @FunctionalInterface
    public interface Load {

        /** Called with the world and its loaded chunk. */
        void onChunkLoad(class_3218 world, class_2818 chunk);
    }
}
