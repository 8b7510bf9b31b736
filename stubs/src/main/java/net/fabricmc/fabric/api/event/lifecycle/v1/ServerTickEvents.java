package net.fabricmc.fabric.api.event.lifecycle.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_3218;

/** Stand-in for Fabric API's ServerTickEvents. */
public final class ServerTickEvents {

    /** Fired at the end of each server world's tick. */
    public static final Event<EndWorldTick> END_WORLD_TICK = new Event<>(callbacks -> world ->
            callbacks.forEach(callback -> callback.onEndTick(world)));

    private ServerTickEvents() {}

    /** An END_WORLD_TICK callback. */
    @FunctionalInterface
    public interface EndWorldTick {

        /** Called with the world whose tick ended. */
        void onEndTick(class_3218 world);
    }
}
