package net.fabricmc.fabric.api.event.lifecycle.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_1297;
import net.minecraft.class_3218;

/** Stand-in for Fabric API's ServerEntityEvents. */
public final class ServerEntityEvents {

    /** Fired when an entity loads into a server world. */
    public static final Event<Load> ENTITY_LOAD = new Event<>(callbacks -> (entity, world) ->
            callbacks.forEach(callback -> callback.onLoad(entity, world)));

    private ServerEntityEvents() {}

    /** An ENTITY_LOAD callback. */
    @FunctionalInterface
    public interface Load {

        /** Called with the entity and its world. */
        void onLoad(class_1297 entity, class_3218 world);
    }
}
