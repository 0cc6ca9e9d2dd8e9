package net.minecraft;

import net.minecraft.server.MinecraftServer;

/** Stand-in for Minecraft's ServerWorld (class_3218): block changes go to its chunk manager. */
public class class_3218 extends class_1937 {
    private final MinecraftServer server;
    private final class_3215 chunkManager = new class_3215(this);

    public class_3218(MinecraftServer server) {
        super(false);
        this.server = server;
    }

    @Override public MinecraftServer method_8503() { return server; }
    public class_3215 method_14178() { return chunkManager; }
    @Override protected void onBlockChanged(class_2338 pos) { chunkManager.method_14128(pos); }

    @Override
    public void tick() {
        super.tick();
        chunkManager.flush();
    }
}
