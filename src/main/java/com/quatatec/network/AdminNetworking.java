/*
 * Server side of an admin toolset. It registers one receiver per client-to-server channel, and
 * each receiver returns at once unless the sender passes a method_5687 check. A receiver reads its
 * payload on the receiving thread and then moves all world, player-list and inventory work onto
 * the server thread with server.execute. Replies and broadcasts use buffers written field by field
 * in the exact order ClientNetworking reads them. The shared sets and maps on QuataTecMod hold the
 * chat logs and highlighted UUIDs that these handlers read and change.
 */
package com.quatatec.network;

import com.quatatec.QuataTecMod;
import com.quatatec.block.ModBlocks;
import com.quatatec.block.ZoneBlockEntity;
import com.mojang.authlib.GameProfile;

import java.io.File;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2507;
import net.minecraft.class_2540;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3336;
import net.minecraft.class_5218;
import net.minecraft.server.MinecraftServer;

public class AdminNetworking {

    /**
     * Channel ids live under the "quatatec" namespace. Each C2S id has a receiver below and
     * each S2C id has one in ClientNetworking, so an id has to change on both sides together.
     */
    public static final class_2960 C2S_REQUEST_ADMIN     = id("request_admin");
    public static final class_2960 S2C_ADMIN_DATA        = id("admin_data");
    public static final class_2960 S2C_OPEN_ZONE_SCREEN  = id("open_zone_screen");
    public static final class_2960 C2S_SET_ZONE_RADIUS   = id("set_zone_radius");
    public static final class_2960 C2S_BAN_PLAYER        = id("ban_player");
    public static final class_2960 C2S_REQUEST_ENDER     = id("request_ender");
    public static final class_2960 S2C_ENDER_DATA        = id("ender_data");
    public static final class_2960 C2S_GIVE_ZONE_BLOCK   = id("give_zone_block");
    public static final class_2960 C2S_TOGGLE_HIGHLIGHT  = id("toggle_highlight");
    public static final class_2960 S2C_HIGHLIGHT_LIST    = id("highlight_list");
    public static final class_2960 C2S_HEAL              = id("heal");
    public static final class_2960 C2S_FEED              = id("feed");

    /**
     * Every channel id in this class is built here, so all of them share the one namespace.
     */
    private static class_2960 id(String path) {
        return new class_2960("quatatec", path);
    }

    // ── Registro servidor ─────────────────────────────────────────

    public static void registerServerPackets() {

        // C2S: admin solicita panel — envía TODOS (online + offline)
        ServerPlayNetworking.registerGlobalReceiver(C2S_REQUEST_ADMIN, (server, player, handler, buf, responseSender) -> {
            // A failed check returns before anything is scheduled, so the sender gets no reply at
            // all.
            if (!player.method_5687(2)) return;
            // The player list, inventories and player files are read on the server thread, and the
            // reply is sent from there.
            server.execute(() -> {
                var data = PacketByteBufs.create();
                List<class_3222> online = server.method_3760().method_14571();
                List<OfflineEntry> offline = getOfflinePlayers(server, online);
                // The count covers online and offline entries together, and the client loops
                // exactly this many times, so each entry must write the same fields in the same
                // order.
                data.method_10804(online.size() + offline.size());

                for (var p : online) {
                    // The leading boolean marks an entry as online and becomes the online flag on
                    // the client.
                    data.writeBoolean(true);
                    data.method_10797(p.method_5667());
                    data.method_10814(p.method_5477().getString());
                    data.writeDouble(p.method_23317());
                    data.writeDouble(p.method_23318());
                    data.writeDouble(p.method_23321());
                    data.method_10814(p.method_37908().method_27983().method_29177().toString());
                    data.method_10804(p.field_13974.method_14257().ordinal());
                    // The client reads exactly 41 stacks with no count prefix, so these three
                    // writes must add up to 41, in the slot order the offline list uses (0–35,
                    // then 36–39, then 40).
                    for (var s : p.method_31548().field_7547) data.method_10793(s);
                    for (var s : p.method_31548().field_7548) data.method_10793(s);
                    data.method_10793(p.method_31548().field_7544.get(0));
                    // Players with no logged chat get an empty list, so the entry still carries a
                    // zero count.
                    var chat = QuataTecMod.CHAT_LOGS.getOrDefault(p.method_5667(), List.of());
                    data.method_10804(chat.size());
                    for (var l : chat) data.method_10814(l);
                    data.writeBoolean(QuataTecMod.HIGHLIGHTED_PLAYERS.contains(p.method_5667()));
                    data.writeFloat(p.method_6032());
                    data.writeFloat(p.method_6063());
                    // This int is read on the client as the food value; offline entries send the
                    // stored foodLevel in the same position.
                    data.method_10804(p.method_7344().method_7586());
                }

                // Offline entries follow the online ones in the same field order; their inventory
                // list was already built at exactly 41 slots.
                for (var e : offline) {
                    data.writeBoolean(false);
                    data.method_10797(e.uuid);
                    data.method_10814(e.name);
                    data.writeDouble(e.x);
                    data.writeDouble(e.y);
                    data.writeDouble(e.z);
                    data.method_10814(e.dimension);
                    data.method_10804(e.gameModeOrd);
                    for (var s : e.inventory) data.method_10793(s);
                    var chat = QuataTecMod.CHAT_LOGS.getOrDefault(e.uuid, List.of());
                    data.method_10804(chat.size());
                    for (var l : chat) data.method_10814(l);
                    data.writeBoolean(QuataTecMod.HIGHLIGHTED_PLAYERS.contains(e.uuid));
                    data.writeFloat(e.health);
                    data.writeFloat(e.maxHealth);
                    data.method_10804(e.foodLevel);
                }

                // The data goes only to the requesting player.
                ServerPlayNetworking.send(player, S2C_ADMIN_DATA, data);
            });
        });

        // C2S: set zone radius
        ServerPlayNetworking.registerGlobalReceiver(C2S_SET_ZONE_RADIUS, (server, player, handler, buf, rs) -> {
            if (!player.method_5687(2)) return;
            // Both values are read before execute, so the scheduled task captures plain values and
            // not the buffer.
            class_2338 pos = buf.method_10811();
            int radius     = buf.method_10816();
            server.execute(() -> {
                // The block entity is looked up in the sender's own world; if pos does not hold a
                // ZoneBlockEntity, nothing changes.
                class_2586 be = player.method_37908().method_8321(pos);
                if (be instanceof ZoneBlockEntity z) {
                    z.setRadius(radius);
                    // After the radius is set, method_14128 is called for the same pos, and only
                    // when the world is a class_3218.
                    if (player.method_37908() instanceof class_3218 sw)
                        sw.method_14178().method_14128(pos);
                }
            });
        });

        // C2S: ban player
        ServerPlayNetworking.registerGlobalReceiver(C2S_BAN_PLAYER, (server, player, handler, buf, rs) -> {
            // Bans require method_5687(3), a higher threshold than the 2 used by every other
            // receiver.
            if (!player.method_5687(3)) return;
            UUID target    = buf.method_10790();
            int minutes    = buf.method_10816();
            // The read order of UUID, varint and string matches sendBanPlayer on the client.
            String reason  = buf.method_19772();

            server.execute(() -> {
                class_3222 tp = server.method_3760().method_14602(target);
                // For a target who is not online, the UUID string serves as the name and a profile
                // is built from the UUID alone.
                String tName   = tp != null ? tp.method_5477().getString() : target.toString();
                GameProfile prof = tp != null ? tp.method_7334() : new GameProfile(target, tName);
                // A value of -1 gives a null expiry. Otherwise 60_000L promotes the product to
                // long, so 50000 minutes gives 3,000,000,000 ms with no int overflow.
                Date expiry    = minutes == -1 ? null : new Date(System.currentTimeMillis() + minutes * 60_000L);

                // The ban entry records the admin's name, and a blank reason is stored as "Banned
                // by admin".
                server.method_3760().method_14563().method_14633(
                        new class_3336(prof, null, player.method_5477().getString(), expiry,
                                reason.isBlank() ? "Banned by admin" : reason));

                // Only an online target is sent a message. It shows the raw reason as received and
                // either Permanent or the fmtMin text of the duration.
                if (tp != null) {
                    tp.field_13987.method_14367(class_2561.method_43470("§cBanned!\n§7Reason: §f" + reason
                            + (minutes == -1 ? "\n§7Duration: §fPermanent" : "\n§7Duration: §f" + fmtMin(minutes))));
                }
            });
        });

        // C2S: request ender chest
        ServerPlayNetworking.registerGlobalReceiver(C2S_REQUEST_ENDER, (server, player, handler, buf, rs) -> {
            if (!player.method_5687(2)) return;
            UUID target = buf.method_10790();
            server.execute(() -> {
                class_3222 tp = server.method_3760().method_14602(target);
                var d = PacketByteBufs.create();
                // An offline or unknown UUID yields the name "Unknown" and a zero slot count, so
                // the client still opens an empty view.
                d.method_10814(tp != null ? tp.method_5477().getString() : "Unknown");
                if (tp != null) {
                    var ec = tp.method_7274();
                    // The slot count is written first, then each stack by index, matching the
                    // client's size-prefixed loop.
                    d.method_10804(ec.method_5439());
                    for (int i = 0; i < ec.method_5439(); i++) d.method_10793(ec.method_5438(i));
                } else {
                    d.method_10804(0);
                }
                ServerPlayNetworking.send(player, S2C_ENDER_DATA, d);
            });
        });

        // C2S: give zone block
        ServerPlayNetworking.registerGlobalReceiver(C2S_GIVE_ZONE_BLOCK, (server, player, handler, buf, rs) -> {
            if (!player.method_5687(2)) return;
            server.execute(() -> {
                class_1799 s = new class_1799(ModBlocks.ZONE_BLOCK, 1);
                // When method_7394 returns false for the stack, it is passed to method_7328
                // instead.
                if (!player.method_31548().method_7394(s)) player.method_7328(s, false);
            });
        });

        // C2S: toggle highlight
        ServerPlayNetworking.registerGlobalReceiver(C2S_TOGGLE_HIGHLIGHT, (server, player, handler, buf, rs) -> {
            if (!player.method_5687(2)) return;
            UUID target = buf.method_10790();
            server.execute(() -> {
                // Membership is flipped without looking up the player, so offline UUIDs can be
                // toggled too.
                if (QuataTecMod.HIGHLIGHTED_PLAYERS.contains(target))
                    QuataTecMod.HIGHLIGHTED_PLAYERS.remove(target);
                else
                    QuataTecMod.HIGHLIGHTED_PLAYERS.add(target);
                // After each toggle, the whole current set is sent again rather than a change.
                broadcastHighlightList(server.method_3760().method_14571());
            });
        });

        // C2S: heal player
        ServerPlayNetworking.registerGlobalReceiver(C2S_HEAL, (server, player, handler, buf, rs) -> {
            if (!player.method_5687(2)) return;
            UUID target = buf.method_10790();
            server.execute(() -> {
                class_3222 tp = server.method_3760().method_14602(target);
                // Health is set to the method_6063 value, the same figure the panel shows as max
                // health; an offline target is ignored.
                if (tp != null) tp.method_6033(tp.method_6063());
            });
        });

        // C2S: feed player
        ServerPlayNetworking.registerGlobalReceiver(C2S_FEED, (server, player, handler, buf, rs) -> {
            if (!player.method_5687(2)) return;
            UUID target = buf.method_10790();
            server.execute(() -> {
                class_3222 tp = server.method_3760().method_14602(target);
                if (tp != null) {
                    // Food is set to 20 and the second food value to 5.0f; an offline target is
                    // ignored.
                    tp.method_7344().method_7580(20);
                    tp.method_7344().method_7581(5.0f);
                }
            });
        });
    }

    // ── Helpers ───────────────────────────────────────────────────

    public static void sendOpenZoneScreen(class_3222 player, class_2338 pos, int radius) {
        // The position is written before the radius, the order in which the client's zone-screen
        // receiver reads them.
        var b = PacketByteBufs.create();
        b.method_10807(pos);
        b.method_10804(radius);
        ServerPlayNetworking.send(player, S2C_OPEN_ZONE_SCREEN, b);
    }

    public static void broadcastHighlightList(List<class_3222> all) {
        class_2540 buf = PacketByteBufs.create();
        // The set is copied into a list first, so the count written always equals the number of
        // UUIDs that follow.
        List<UUID> list = new ArrayList<>(QuataTecMod.HIGHLIGHTED_PLAYERS);
        buf.method_10804(list.size());
        for (UUID u : list) buf.method_10797(u);
        // Only players who pass method_5687(2) receive the list.
        for (var p : all) if (p.method_5687(2)) ServerPlayNetworking.send(p, S2C_HIGHLIGHT_LIST, buf);
    }

    /**
     * Holds the values read from a saved player file. Chat and highlight state are left out
     * because the sender looks them up by UUID when it writes each entry.
     */
    private record OfflineEntry(
            UUID uuid, String name, double x, double y, double z,
            String dimension, int gameModeOrd, List<class_1799> inventory,
            float health, float maxHealth, int foodLevel) {}

    /**
     * Reads every saved player file whose UUID is not online and turns it into an OfflineEntry. A
     * file that cannot be parsed is skipped, and any other exception ends the scan with the
     * entries gathered so far.
     */
    private static List<OfflineEntry> getOfflinePlayers(MinecraftServer server, List<class_3222> online) {
        Set<UUID> onlineIds = new HashSet<>();
        for (var p : online) onlineIds.add(p.method_5667());
        List<OfflineEntry> result = new ArrayList<>();
        try {
            Path dir = server.method_27050(class_5218.field_24188).resolve("playerdata");
            File[] files = dir.toFile().listFiles((folder, fileName) ->
                    fileName.endsWith(".dat") && !fileName.endsWith(".dat_old"));
            // listFiles returns null when the directory is missing or unreadable, which gives an
            // empty result.
            if (files == null) return result;
            for (File f : files) {
                // The file name without ".dat" must parse as a UUID; any other file is skipped.
                String uuidStr = f.getName().replace(".dat", "");
                UUID uuid;
                try { uuid = UUID.fromString(uuidStr); } catch (Exception e) { continue; }
                // Online players are skipped because their live data was already written.
                if (onlineIds.contains(uuid)) continue;
                class_2487 nbt;
                try { nbt = class_2507.method_30613(f); } catch (Exception e) { continue; }
                // A name missing from the cache is shown as the first eight characters of the UUID
                // string followed by "…".
                String name = server.method_3793()
                        .method_14512(uuid)
                        .map(GameProfile::getName)
                        .orElse(uuidStr.substring(0, 8) + "…");
                // 6 = double tag type, 10 = compound tag type
                class_2499 pos = nbt.method_10554("Pos", 6);
                // If the Pos list has fewer than three values, all three coordinates fall back to
                // 0.
                double x = pos.size() >= 3 ? pos.method_10611(0) : 0;
                double y = pos.size() >= 3 ? pos.method_10611(1) : 0;
                double z = pos.size() >= 3 ? pos.method_10611(2) : 0;
                String dim = nbt.method_10545("Dimension") ? nbt.method_10558("Dimension") : "minecraft:overworld";
                int gmOrd = nbt.method_10545("playerGameType") ? nbt.method_10550("playerGameType") : 0;
                // All 41 slots start as class_1799.field_8037, so a slot absent from the file
                // keeps that value.
                List<class_1799> inv = new ArrayList<>(Collections.nCopies(41, class_1799.field_8037));
                class_2499 invNbt = nbt.method_10554("Inventory", 10);
                for (int i = 0; i < invNbt.size(); i++) {
                    class_2487 item = invNbt.method_10602(i);
                    int slot = item.method_10571("Slot");
                    class_1799 stack = class_1799.method_7915(item);
                    // Stored slot numbers map to list indexes. 0–35 are kept as they are, 100–103
                    // become 36–39 (102 becomes 38), and -106 becomes 40; any other slot number is
                    // dropped.
                    if (slot >= 0 && slot <= 35) inv.set(slot, stack);
                    else if (slot >= 100 && slot <= 103) inv.set(36 + (slot - 100), stack);
                    else if (slot == -106) inv.set(40, stack);
                }
                float health = nbt.method_10545("Health") ? nbt.method_10583("Health") : 20f;
                float maxHealth = 20f;
                // Max health stays 20 unless an attribute with this name is found; the first
                // match's Base value is used.
                class_2499 attrs = nbt.method_10554("Attributes", 10);
                for (int i = 0; i < attrs.size(); i++) {
                    class_2487 attr = attrs.method_10602(i);
                    if ("minecraft:generic.max_health".equals(attr.method_10558("Name"))) {
                        maxHealth = (float) attr.method_10574("Base");
                        break;
                    }
                }
                int food = nbt.method_10545("foodLevel") ? nbt.method_10550("foodLevel") : 20;
                result.add(new OfflineEntry(uuid, name, x, y, z, dim, gmOrd, inv, health, maxHealth, food));
            }
        } catch (Exception e) {
            // Only the exception message is logged, and the partial list is still returned.
            QuataTecMod.LOGGER.warn("[QuataTec] Offline scan error: {}", e.getMessage());
        }
        return result;
    }

    /**
     * Uses integer division, so 59 gives "59 min.", 90 gives "1 h" and 1500 gives "1 day(s)".
     */
    private static String fmtMin(int m) {
        if (m < 60)   return m + " min.";
        if (m < 1440) return (m / 60) + " h";
        return (m / 1440) + " day(s)";
    }
}
