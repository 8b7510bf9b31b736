package net.fabricmc.api;

/** Stand-in for Fabric Loader's EnvType: the physical side. */
public enum EnvType {
    /** The game client. */
    CLIENT,
    /** The dedicated server. */
    SERVER
}
