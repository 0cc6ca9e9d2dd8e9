package net.minecraft;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/** Stand-in for Minecraft's ServerChunkManager (class_3215): sends marked blocks to the clients. */
public class class_3215 {
    private final class_3218 world;
    private final Set<class_2338> marked = new LinkedHashSet<>();

    public class_3215(class_3218 world) { this.world = world; }

    public void method_14128(class_2338 pos) { marked.add(pos); }

    /** Each marked block goes to every client with its block entity's own update packet. */
    void flush() {
        List<class_2338> positions = new ArrayList<>(marked);
        marked.clear();
        for (class_2338 pos : positions) {
            class_2586 be = world.method_8321(pos);
            class_2596<?> packet = be == null ? null : be.method_38235();
            for (class_3222 player : world.method_8503().method_3760().method_14571()) {
                class_310 client = player.field_13987.client;
                if (client != null) client.networkHandler.onBlockUpdate(pos, world.getBlockState(pos), packet);
            }
        }
    }
}
