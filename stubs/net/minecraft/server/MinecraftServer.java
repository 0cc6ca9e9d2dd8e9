package net.minecraft.server;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3312;
import net.minecraft.class_3324;
import net.minecraft.class_5218;

/**
 * Stand-in for Minecraft's integrated server: a world folder, one world, players, a task queue
 * that execute fills and each tick drains.
 */
public class MinecraftServer implements Executor {
    private final Path worldDir;
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    private final class_3218 overworld = new class_3218(this);
    private final class_3324 playerManager = new class_3324(this);
    private final class_3312 userCache = new class_3312();

    public MinecraftServer(Path worldDir) { this.worldDir = worldDir; }

    public void start() { ServerLifecycleEvents.SERVER_STARTED.invoker().onServerStarted(this); }

    /** SERVER_STOPPING fires, then every player is disconnected and saved. */
    public void stop() {
        ServerLifecycleEvents.SERVER_STOPPING.invoker().onServerStopping(this);
        for (class_3222 p : new ArrayList<>(playerManager.method_14571())) p.field_13987.method_14367(class_2561.method_43470("Server closed"));
    }

    @Override public void execute(Runnable task) { tasks.add(task); }

    /** One tick: the queued tasks, then the world. */
    public void tick() {
        for (Runnable task; (task = tasks.poll()) != null; ) task.run();
        overworld.tick();
    }

    public class_3218 getOverworld() { return overworld; }
    public class_3324 method_3760() { return playerManager; }
    public class_3312 method_3793() { return userCache; }
    public Path method_27050(class_5218 path) { return worldDir.resolve(path.relativePath).normalize(); }
}
