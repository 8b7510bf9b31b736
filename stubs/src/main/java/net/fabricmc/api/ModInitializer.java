package net.fabricmc.api;

/** Stand-in for Fabric Loader's main entrypoint type. */
public interface ModInitializer {

    /** Called once the game's classes can be loaded. */
    void onInitialize();
}
