/*
 * Client entry point with an empty initializer, so the mod adds no client-only behavior.
 */
package ru.jalvinor.shadowitem.client;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class ShadowitemClient implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
    }
}
