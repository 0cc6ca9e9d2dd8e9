/*
 * Keeps one shared settings object, holding the display language, and mirrors it to quatatec.json
 * in the loader's config directory. Callers change fields on the object returned by get and then
 * call save. load replaces the object with one read from disk.
 */
package com.quatatec;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

/**
 * Mod settings, kept as JSON in the loader's config directory as quatatec.json.
 */
public class ModConfig {

    public enum Language { EN, DE }

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static ModConfig instance = new ModConfig();

    public Language language = Language.EN;

    public static ModConfig get() {
        return instance;
    }

    private static Path file() {
        return FabricLoader.getInstance().getConfigDir().resolve("quatatec.json");
    }

    /**
     * A missing or unreadable file gives the defaults.
     */
    public static void load() {
        try {
            ModConfig read = GSON.fromJson(Files.readString(file()), ModConfig.class);
            // JSON null or a missing language field is treated like a broken file, so after load
            // the shared language is not null.
            instance = read != null && read.language != null ? read : new ModConfig();
        } catch (Exception e) {
            instance = new ModConfig();
        }
    }

    public static void save() {
        try {
            // The config directory may not exist yet in a fresh game directory. A failed write is
            // only logged, and the in-memory value stays as it was.
            Files.createDirectories(file().getParent());
            Files.writeString(file(), GSON.toJson(instance));
        } catch (IOException e) {
            QuataTecMod.LOGGER.warn("[QuataTec] Config save error: {}", e.getMessage());
        }
    }
}
