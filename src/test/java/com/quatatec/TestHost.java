package com.quatatec;

import com.mojang.authlib.GameProfile;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.UUID;

import net.fabricmc.loader.impl.FabricLoaderImpl;
import net.minecraft.class_1792;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_339;
import net.minecraft.class_7923;
import net.minecraft.server.MinecraftServer;

/**
 * The mod started once through the stand-in loader, as the example starts it; each host is a
 * fresh integrated server on its own world folder with the client joined as one player.
 */
class TestHost {
    static final Path GAME_DIR;
    static final class_1792 DIAMOND, APPLE;

    static {
        try {
            GAME_DIR = Files.createTempDirectory(Files.createDirectories(Path.of("target")), "test-run");
            FabricLoaderImpl.start(GAME_DIR);
        } catch (IOException | ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        DIAMOND = class_2378.method_10230(class_7923.field_41178, new class_2960("minecraft", "diamond"), new class_1792(new class_1792.class_1793()));
        APPLE = class_2378.method_10230(class_7923.field_41178, new class_2960("minecraft", "apple"), new class_1792(new class_1792.class_1793()));
    }

    final Path worldDir;
    final MinecraftServer server;
    final class_310 client = new class_310();
    final class_3222 player;

    /** The client's player has the given permission level. */
    TestHost(int level) {
        this(newWorld(), level);
    }

    TestHost(Path worldDir, int level) {
        QuataTecMod.SERVER_ZONES.clear();
        QuataTecMod.CHAT_LOGS.clear();
        QuataTecMod.HIGHLIGHTED_PLAYERS.clear();
        QuataTecClient.HIGHLIGHTED_PLAYERS.clear();
        this.worldDir = worldDir;
        server = new MinecraftServer(worldDir);
        server.start();
        player = server.method_3760().connect(profile("Admin"), level, client);
    }

    private static Path newWorld() {
        try {
            return Files.createTempDirectory(GAME_DIR, "world");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    static GameProfile profile(String name) {
        return new GameProfile(UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8)), name);
    }

    /** Another player, with no client of its own. */
    class_3222 join(String name, int level) {
        return server.method_3760().connect(profile(name), level, null);
    }

    /** Client sends, server answers, client handles the answer. */
    void tick() {
        client.tick();
        server.tick();
        client.tick();
    }

    /** Clicks the open screen's visible widget whose label starts with the text. */
    void clickWidget(String label) {
        for (class_339 w : client.field_1755.children()) {
            if (w.field_22764 && w.getMessage().getString().startsWith(label)) {
                client.click(w.getX() + 1, w.getY() + 1);
                return;
            }
        }
        throw new AssertionError("No visible widget " + label);
    }
}
