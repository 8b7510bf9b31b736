package net.fabricmc.fabric.api.event;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Function;

/** Stand-in for Fabric API's Event: callbacks kept in order and called through one invoker. */
public final class Event<T> {

    private final List<T> callbacks = new CopyOnWriteArrayList<>();
    private final T invoker;

    /** Makes an event whose invoker calls the live list of callbacks. */
    public Event(Function<List<T>, T> invokerFactory) {
        this.invoker = invokerFactory.apply(callbacks);
    }

    /** Adds a callback. */
    public void register(T callback) {
        callbacks.add(callback);
    }

    /** The callback that calls every registered one. */
    public T invoker() {
        return invoker;
    }
}
