package net.fabricmc.fabric.api.networking.v1;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.server.MinecraftServer;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;

/** Stand-in for Fabric API's ServerPlayNetworking over the stand-in server's loopback connection. */
public final class ServerPlayNetworking {
    private static final Map<class_2960, PlayChannelHandler> RECEIVERS = new HashMap<>();

    public static boolean registerGlobalReceiver(class_2960 id, PlayChannelHandler handler) {
        return RECEIVERS.putIfAbsent(id, handler) == null;
    }

    /** A packet to a player with no client is dropped. */
    public static void send(class_3222 player, class_2960 id, class_2540 buf) {
        class_310 client = player.field_13987.client;
        if (client != null) ClientPlayNetworking.receive(client, id, buf);
    }

    /** Hands a packet from the player's client to its receiver, which gets its own copy. */
    public static void receive(class_3222 player, class_2960 id, class_2540 buf) {
        PlayChannelHandler handler = RECEIVERS.get(id);
        if (handler != null) handler.receive(player.method_37908().method_8503(), player, player.field_13987,
                PacketByteBufs.copy(buf), (i, b) -> send(player, i, b));
    }

    public interface PlayChannelHandler {
        void receive(MinecraftServer server, class_3222 player, class_3244 handler, class_2540 buf, PacketSender responseSender);
    }
}
