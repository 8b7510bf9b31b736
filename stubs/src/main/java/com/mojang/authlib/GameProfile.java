package com.mojang.authlib;

import java.util.UUID;

/** Stand-in for authlib's GameProfile: a player's id and name. */
public class GameProfile {

    private final UUID id;
    private final String name;

    /** Makes a profile. */
    public GameProfile(UUID id, String name) {
        this.id = id;
        this.name = name;
    }

    /** The player's name. */
    public String getName() {
        return name;
    }
}
