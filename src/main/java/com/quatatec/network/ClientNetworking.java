/*
 * Client side of the same channels. Four receivers decode server buffers on the receiving thread
 * into plain lists and values, then use client.execute to open a screen or replace the local
 * highlight set. The one-line senders at the end write each request payload in the exact order the
 * matching AdminNetworking receiver reads it, so a field change has to be made on both sides
 * together.
 */
package com.quatatec.network;

import com.quatatec.QuataTecClient;
import com.quatatec.screen.AdminPanelScreen;
import com.quatatec.screen.EnderChestScreen;
import com.quatatec.screen.ZoneBlockScreen;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.minecraft.class_1799;
import net.minecraft.class_1934;
import net.minecraft.class_2338;

@Environment(EnvType.CLIENT)
public class ClientNetworking {

    public static void registerClientPackets() {
        // Fields are read in the exact order AdminNetworking writes them; one mismatch shifts
        // every later field and every later entry.
        ClientPlayNetworking.registerGlobalReceiver(AdminNetworking.S2C_ADMIN_DATA, (client, handler, buf, responseSender) -> {
            int count = buf.method_10816();
            List<AdminPanelScreen.PlayerInfo> infos = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                boolean online = buf.readBoolean();
                UUID uuid  = buf.method_10790();
                String name = buf.method_19772();
                double x = buf.readDouble(), y = buf.readDouble(), z = buf.readDouble();
                String dim = buf.method_19772();
                // The game mode is sent as an ordinal and mapped back here with method_8384.
                class_1934 gm = class_1934.method_8384(buf.method_10816());
                List<class_1799> inv = new ArrayList<>();
                // Exactly 41 stacks are read with no count prefix, matching the fixed layout the
                // server writes.
                for (int s = 0; s < 41; s++) inv.add(buf.method_10819());
                int cc = buf.method_10816();
                List<String> chat = new ArrayList<>();
                for (int c = 0; c < cc; c++) chat.add(buf.method_19772());
                boolean hl = buf.readBoolean();
                float health    = buf.readFloat();
                float maxHealth = buf.readFloat();
                int food        = buf.method_10816();
                infos.add(new AdminPanelScreen.PlayerInfo(uuid, name, x, y, z, dim, gm, inv, chat, hl, online, health, maxHealth, food));
            }
            // The whole list is decoded before a new AdminPanelScreen is opened on the client
            // thread.
            client.execute(() -> client.method_1507(new AdminPanelScreen(infos)));
        });

        ClientPlayNetworking.registerGlobalReceiver(AdminNetworking.S2C_OPEN_ZONE_SCREEN, (client, handler, buf, responseSender) -> {
            class_2338 pos = buf.method_10811();
            int rad        = buf.method_10816();
            client.execute(() -> client.method_1507(new ZoneBlockScreen(pos, rad)));
        });

        ClientPlayNetworking.registerGlobalReceiver(AdminNetworking.S2C_ENDER_DATA, (client, handler, buf, responseSender) -> {
            String pn = buf.method_19772();
            // The server sends a size of 0 for players who are not online, so the screen then
            // opens with no slots.
            int sz    = buf.method_10816();
            List<class_1799> slots = new ArrayList<>();
            for (int i = 0; i < sz; i++) slots.add(buf.method_10819());
            client.execute(() -> client.method_1507(new EnderChestScreen(pn, slots)));
        });

        ClientPlayNetworking.registerGlobalReceiver(AdminNetworking.S2C_HIGHLIGHT_LIST, (client, handler, buf, responseSender) -> {
            int c = buf.method_10816();
            Set<UUID> upd = new HashSet<>();
            for (int i = 0; i < c; i++) upd.add(buf.method_10790());
            client.execute(() -> {
                // The local set is cleared before the new UUIDs are added, so each packet replaces
                // it in full on the client thread.
                QuataTecClient.HIGHLIGHTED_PLAYERS.clear();
                QuataTecClient.HIGHLIGHTED_PLAYERS.addAll(upd);
            });
        });
    }

    /**
     * The payload is empty because the server receiver reads nothing from it.
     */
    public static void requestAdminPanel()                       { ClientPlayNetworking.send(AdminNetworking.C2S_REQUEST_ADMIN, PacketByteBufs.empty()); }
    public static void sendSetZoneRadius(class_2338 pos, int r)  { var b = PacketByteBufs.create(); b.method_10807(pos); b.method_10804(r); ClientPlayNetworking.send(AdminNetworking.C2S_SET_ZONE_RADIUS, b); }
    /**
     * The server treats a min of -1 as a permanent ban with no expiry.
     */
    public static void sendBanPlayer(UUID t, int min, String reason) { var b = PacketByteBufs.create(); b.method_10797(t); b.method_10804(min); b.method_10814(reason); ClientPlayNetworking.send(AdminNetworking.C2S_BAN_PLAYER, b); }
    public static void requestEnderChest(UUID t)                 { var b = PacketByteBufs.create(); b.method_10797(t); ClientPlayNetworking.send(AdminNetworking.C2S_REQUEST_ENDER, b); }
    public static void requestGiveZoneBlock()                    { ClientPlayNetworking.send(AdminNetworking.C2S_GIVE_ZONE_BLOCK, PacketByteBufs.empty()); }
    public static void sendToggleHighlight(UUID t)               { var b = PacketByteBufs.create(); b.method_10797(t); ClientPlayNetworking.send(AdminNetworking.C2S_TOGGLE_HIGHLIGHT, b); }
    public static void sendHeal(UUID t)                          { var b = PacketByteBufs.create(); b.method_10797(t); ClientPlayNetworking.send(AdminNetworking.C2S_HEAL, b); }
    public static void sendFeed(UUID t)                          { var b = PacketByteBufs.create(); b.method_10797(t); ClientPlayNetworking.send(AdminNetworking.C2S_FEED, b); }
}
