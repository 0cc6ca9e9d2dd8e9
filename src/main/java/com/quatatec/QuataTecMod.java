/*
 * Server-side setup: loads the config, registers blocks and admin packet handlers, and hooks
 * lifecycle, chat and damage events. Each chat message goes into an in-memory per-player list
 * capped at MAX_CHAT_LINES and is appended to a per-player file; on server start those files
 * refill the lists. SERVER holds the running server between the started and stopping events and
 * gates file writes. Damage to a player is cancelled while their UUID is in any zone's managed
 * set.
 */
package com.quatatec;

import com.quatatec.block.ModBlocks;
import com.quatatec.block.ZoneBlockEntity;
import com.quatatec.network.AdminNetworking;

import java.io.IOException;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.message.v1.ServerMessageEvents;
import net.minecraft.class_2338;
import net.minecraft.class_3222;
import net.minecraft.class_5218;
import net.minecraft.server.MinecraftServer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class QuataTecMod implements ModInitializer {

    public static final String MOD_ID = "quatatec";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    /**
     * Keyed by sender UUID; each list holds the newest lines, oldest first.
     */
    public static final Map<UUID, List<String>> CHAT_LOGS = new HashMap<>();
    public static final int MAX_CHAT_LINES = 50;
    public static final Set<UUID> HIGHLIGHTED_PLAYERS = new HashSet<>();
    public static final Map<class_2338, ZoneBlockEntity> SERVER_ZONES = new ConcurrentHashMap<>();

    public static MinecraftServer SERVER = null;

    @Override
    public void onInitialize() {
        ModConfig.load();
        ModBlocks.register();
        AdminNetworking.registerServerPackets();

        ServerLifecycleEvents.SERVER_STARTED.register(server -> {
            SERVER = server;
            loadChatLogsFromFiles(server);
        });
        ServerLifecycleEvents.SERVER_STOPPING.register(server -> SERVER = null);

        ServerMessageEvents.CHAT_MESSAGE.register((message, sender, params) -> {
            String line = "<" + sender.method_5477().getString() + "> " + message.method_46291().getString();
            CHAT_LOGS.computeIfAbsent(sender.method_5667(), k -> new ArrayList<>()).add(line);
            List<String> log = CHAT_LOGS.get(sender.method_5667());
            // Lines arrive one at a time, so dropping a single oldest line keeps the list at 50:
            // the 51st message removes the first.
            if (log.size() > MAX_CHAT_LINES) log.remove(0);
            // While SERVER is null, messages are kept in memory but not written to disk.
            if (SERVER != null) appendChatToFile(SERVER, sender.method_5667(), line);
        });

        ServerLivingEntityEvents.ALLOW_DAMAGE.register((entity, source, amount) -> {
            if (!(entity instanceof class_3222 player)) return true;
            // Players for whom method_5687(2) returns true are never protected; anyone else is
            // protected if any zone in SERVER_ZONES lists them.
            if (player.method_5687(2)) return true;
            UUID uuid = player.method_5667();
            for (ZoneBlockEntity zone : SERVER_ZONES.values()) {
                if (zone.getManagedPlayers().contains(uuid)) return false;
            }
            return true;
        });

        LOGGER.info("[QuataTec] Initialized (lang: {}).", ModConfig.get().language);
    }

    private static Path chatLogDir(MinecraftServer server) {
        return server.method_27050(class_5218.field_24188).resolve("quatatec/chatlogs");
    }

    public static void appendChatToFile(MinecraftServer server, UUID uuid, String line) {
        try {
            Path dir = chatLogDir(server);
            Files.createDirectories(dir);
            // One file per UUID, appended with the platform line separator. The file is not
            // trimmed here; the 50-line cap applies in memory and when loading.
            Files.writeString(dir.resolve(uuid + ".txt"),
                    line + System.lineSeparator(),
                    StandardOpenOption.CREATE, StandardOpenOption.APPEND);
        } catch (IOException e) {
            // Write failures are logged and dropped, so the chat event still completes.
            LOGGER.warn("[QuataTec] Chat log write error: {}", e.getMessage());
        }
    }

    private static void loadChatLogsFromFiles(MinecraftServer server) {
        Path dir = chatLogDir(server);
        if (!Files.exists(dir)) return;
        try (DirectoryStream<Path> stream =
                Files.newDirectoryStream(dir, "*.txt")) {
            for (Path file : stream) {
                // Files whose remaining name is not a UUID, or that fail to read, are skipped by
                // the catch below.
                String name = file.getFileName().toString().replace(".txt", "");
                try {
                    UUID uuid = UUID.fromString(name);
                    List<String> lines = new ArrayList<>(Files.readAllLines(file));
                    // Keeps the newest 50 lines; e.g. 120 lines give subList(70, 120). The copy
                    // gives CHAT_LOGS its own list that later add and remove(0) calls change.
                    if (lines.size() > MAX_CHAT_LINES)
                        lines = new ArrayList<>(lines.subList(lines.size() - MAX_CHAT_LINES, lines.size()));
                    CHAT_LOGS.put(uuid, lines);
                } catch (Exception ignored) {}
            }
            LOGGER.info("[QuataTec] Loaded chat logs for {} players.", CHAT_LOGS.size());
        } catch (IOException e) {
            LOGGER.warn("[QuataTec] Chat log load error: {}", e.getMessage());
        }
    }
}
