package net.minecraft;

import com.mojang.authlib.GameProfile;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.server.MinecraftServer;

/** Stand-in for Minecraft's PlayerManager (class_3324): joins, leaves, ban list, player files. */
public class class_3324 {
    private final MinecraftServer server;
    private final List<class_3222> players = new ArrayList<>();
    private final class_3335 bans = new class_3335();

    public class_3324(MinecraftServer server) { this.server = server; }

    public List<class_3222> method_14571() { return players; }
    public class_3335 method_14563() { return bans; }

    public class_3222 method_14602(UUID uuid) {
        for (class_3222 p : players) if (p.method_5667().equals(uuid)) return p;
        return null;
    }

    /**
     * A player joins, with its client or null for none. A banned player is refused: null. As in
     * the game, one who joins again gets back what its player file holds.
     */
    public class_3222 connect(GameProfile profile, int permissionLevel, class_310 client) {
        if (bans.isBanned(profile)) return null;
        class_3222 player = new class_3222(server.getOverworld(), profile, permissionLevel);
        File file = server.method_27050(class_5218.field_24188).resolve("playerdata/" + profile.getId() + ".dat").toFile();
        if (file.exists()) load(player, file);
        player.field_13987 = new class_3244(player, client);
        server.method_3793().add(profile);
        players.add(player);
        server.getOverworld().spawnEntity(player);
        for (class_3222 p : players) {
            if (p.field_13987.client != null && p != player) p.field_13987.client.networkHandler.onPlayerJoin(player);
        }
        if (client != null) client.joinWorld(player);
        return player;
    }

    /** The player leaves and is saved to playerdata/<uuid>.dat. */
    public void remove(class_3222 player) {
        players.remove(player);
        server.getOverworld().removeEntity(player.method_5667());
        for (class_3222 p : players) if (p.field_13987.client != null) p.field_13987.client.networkHandler.onPlayerLeave(player);
        try {
            Path dir = server.method_27050(class_5218.field_24188).resolve("playerdata");
            Files.createDirectories(dir);
            class_2507.method_30614(playerData(player), dir.resolve(player.method_5667() + ".dat").toFile());
        } catch (IOException e) {
            // A failed save throws here, where the game only logs a warning.
            throw new IllegalStateException("Cannot save player " + player.method_5667(), e);
        }
    }

    /**
     * Reads back only position, game mode, health, food and inventory; the game's player file
     * restores far more.
     */
    private static void load(class_3222 p, File file) {
        try {
            class_2487 nbt = class_2507.method_30613(file);
            class_2499 pos = nbt.method_10554("Pos", 6);
            p.setPos(pos.method_10611(0), pos.method_10611(1), pos.method_10611(2));
            p.method_7336(class_1934.method_8384(nbt.method_10550("playerGameType")));
            p.method_6033(nbt.method_10583("Health"));
            p.method_7344().method_7580(nbt.method_10550("foodLevel"));
            for (Object element : nbt.method_10554("Inventory", 10)) {
                class_2487 item = (class_2487) element;
                int slot = item.method_10571("Slot");
                List<class_1799> stacks = slot < 0 ? p.method_31548().field_7544 : slot >= 100 ? p.method_31548().field_7548 : p.method_31548().field_7547;
                stacks.set(slot < 0 ? 0 : slot % 100, class_1799.method_7915(item));
            }
        } catch (IOException e) {
            // A failed read throws here, where the game only logs a warning.
            throw new IllegalStateException("Cannot load player " + p.method_5667(), e);
        }
    }

    /**
     * Writes only a small part of the game's player data: position, dimension, game mode,
     * inventory, health, max health and food.
     */
    private static class_2487 playerData(class_3222 p) {
        class_2487 nbt = new class_2487();
        class_2499 pos = new class_2499();
        pos.add(p.method_23317());
        pos.add(p.method_23318());
        pos.add(p.method_23321());
        nbt.method_10566("Pos", pos);
        nbt.method_10566("Dimension", p.method_37908().method_27983().method_29177().toString());
        nbt.method_10569("playerGameType", p.field_13974.method_14257().ordinal());
        class_2499 inventory = new class_2499();
        addSlots(inventory, p.method_31548().field_7547, 0);
        addSlots(inventory, p.method_31548().field_7548, 100);
        addSlots(inventory, p.method_31548().field_7544, -106);
        nbt.method_10566("Inventory", inventory);
        nbt.method_10566("Health", p.method_6032());
        class_2487 maxHealth = new class_2487();
        maxHealth.method_10566("Name", "minecraft:generic.max_health");
        maxHealth.method_10566("Base", (double) p.method_6063());
        class_2499 attributes = new class_2499();
        attributes.add(maxHealth);
        nbt.method_10566("Attributes", attributes);
        nbt.method_10569("foodLevel", p.method_7344().method_7586());
        return nbt;
    }

    private static void addSlots(class_2499 inventory, List<class_1799> stacks, int firstSlot) {
        for (int i = 0; i < stacks.size(); i++) {
            if (stacks.get(i).method_7960()) continue;
            class_2487 item = stacks.get(i).method_7953(new class_2487());
            item.method_10566("Slot", (byte) (firstSlot + i));
            inventory.add(item);
        }
    }
}
