package net.fabricmc.loader.standin;

import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;

/**
 * Stand-in for Fabric Loader's boot: reads every fabric.mod.json on the class path, hands its mixin
 * configs to Mixin, builds each "main" entrypoint through the mixing class loader and calls
 * onInitialize; then, from {@link #main}, runs the game main that it is given.
 */
public final class StandInLoader {

    private static MixinClassLoader loader;

    private StandInLoader() {}

    /** Runs the game main class named by the first argument, with the rest, after the boot. */
    public static void main(String[] args) throws Exception {
        ClassLoader classLoader = boot();
        Thread.currentThread().setContextClassLoader(classLoader);
        Method gameMain = classLoader.loadClass(args[0]).getMethod("main", String[].class);
        gameMain.invoke(null, (Object) Arrays.copyOfRange(args, 1, args.length));
    }

    /** Boots once per process and returns the class loader of the game and the mods. */
    public static synchronized ClassLoader boot() throws Exception {
        if (loader != null) {
            return loader;
        }
        ClassLoader parent = StandInLoader.class.getClassLoader();
        MixinClassLoader mixing = new MixinClassLoader(parent);
        StandInMixinService.setClassLoader(mixing);
        MixinBootstrap.init();
        List<JsonObject> mods = new ArrayList<>();
        for (URL url : Collections.list(parent.getResources("fabric.mod.json"))) {
            try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                mods.add(new Gson().fromJson(reader, JsonObject.class));
            }
        }
        for (JsonObject mod : mods) {
            // Fabric Loader also accepts objects here; getAsString throws on them.
            for (JsonElement config : array(mod, "mixins")) {
                Mixins.addConfiguration(config.getAsString());
            }
        }
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        mixing.setTransformer(StandInMixinService.createTransformer());
        loader = mixing;
        for (JsonObject mod : mods) {
            JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
            // Only "main" strings run; Fabric Loader also takes objects and "client" entries.
            for (JsonElement entrypoint : entrypoints == null ? new JsonArray() : array(entrypoints, "main")) {
                Class<?> type = mixing.loadClass(entrypoint.getAsString());
                type.getMethod("onInitialize").invoke(type.getConstructor().newInstance());
            }
        }
        return mixing;
    }

    private static JsonArray array(JsonObject object, String member) {
        JsonArray array = object.getAsJsonArray(member);
        return array == null ? new JsonArray() : array;
    }
}
