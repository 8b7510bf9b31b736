package net.fabricmc.api;

/** Stand-in for Fabric Loader's client entrypoint type. */
public interface ClientModInitializer {

    /** Called on the client once the game's classes can be loaded. */
    void onInitializeClient();
}
