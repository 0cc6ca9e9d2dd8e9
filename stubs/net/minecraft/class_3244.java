package net.minecraft;

import net.fabricmc.fabric.api.message.v1.ServerMessageEvents;

/** Stand-in for Minecraft's ServerPlayNetworkHandler (class_3244): a player's connection, with its client or none. */
public class class_3244 {
    public final class_3222 player;
    public final class_310 client;
    public class_2561 disconnectReason;

    public class_3244(class_3222 player, class_310 client) {
        this.player = player;
        this.client = client;
    }

    /** The player leaves the server; its client, if any, is disconnected with the reason. */
    public void method_14367(class_2561 reason) {
        disconnectReason = reason;
        player.method_37908().method_8503().method_3760().remove(player);
        if (client != null) client.disconnect(reason);
    }

    /** A chat line from this player. */
    public void chat(String message) {
        ServerMessageEvents.CHAT_MESSAGE.invoker().onChatMessage(new class_7471(class_2561.method_43470(message)),
                player, new class_2556.class_7602(player.method_5477()));
    }
}
