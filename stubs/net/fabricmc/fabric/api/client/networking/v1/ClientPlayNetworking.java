package net.fabricmc.fabric.api.client.networking.v1;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_634;

/** Stand-in for Fabric API's ClientPlayNetworking over the stand-in client's loopback connection. */
public final class ClientPlayNetworking {
    private static final Map<class_2960, PlayChannelHandler> RECEIVERS = new HashMap<>();

    public static boolean registerGlobalReceiver(class_2960 id, PlayChannelHandler handler) {
        return RECEIVERS.putIfAbsent(id, handler) == null;
    }

    /** Sent as the client's player; dropped while the client is not connected. */
    public static void send(class_2960 id, class_2540 buf) {
        class_634 connection = class_310.method_1551().networkHandler;
        if (connection != null) ServerPlayNetworking.receive(connection.player, id, buf);
    }

    public static void receive(class_310 client, class_2960 id, class_2540 buf) {
        PlayChannelHandler handler = RECEIVERS.get(id);
        // The handler runs at once on the caller's thread, whereas Fabric API runs it on a Netty
        // event loop thread.
        if (handler != null) handler.receive(client, client.networkHandler, PacketByteBufs.copy(buf), ClientPlayNetworking::send);
    }

    public interface PlayChannelHandler {
        void receive(class_310 client, class_634 handler, class_2540 buf, PacketSender responseSender);
    }
}
