package net.minecraft;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;
import java.awt.image.BufferedImage;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;

/**
 * Stand-in for Minecraft's client (class_310): its world, player and screen, a task queue drained
 * each tick, key presses, world frames, and screens painted into an image (window 854x480 at GUI
 * scale 2, so screens are 427x240).
 */
public class class_310 implements Executor {
    private static class_310 instance;

    public class_638 field_1687;
    public class_1657 field_1724;
    public class_437 field_1755;
    public class_634 networkHandler;
    public class_2561 disconnectReason;
    public final class_327 textRenderer = new class_327();
    public final int width = 427, height = 240;
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();

    public class_310() { instance = this; }

    public static class_310 method_1551() { return instance; }

    public void method_1507(class_437 screen) {
        field_1755 = screen;
        if (screen != null) screen.method_25423(this, width, height);
    }

    @Override public void execute(Runnable task) { tasks.add(task); }

    /** One tick: the queued tasks, then END_CLIENT_TICK. */
    public void tick() {
        for (Runnable task; (task = tasks.poll()) != null; ) task.run();
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
    }

    public void pressKey(int code) { class_304.onKeyPressed(code); }

    /** One world frame: WorldRenderEvents.LAST, the camera at the player's eyes. */
    public void renderWorld() {
        class_4184 camera = new class_4184(new class_243(field_1724.method_23317(), field_1724.method_23318() + 1.62, field_1724.method_23321()));
        class_4587 matrices = new class_4587();
        WorldRenderEvents.LAST.invoker().onLast(new WorldRenderContext() {
            @Override public class_4184 camera() { return camera; }
            @Override public class_4587 matrixStack() { return matrices; }
        });
    }

    /** Paints the open screen, the mouse at (mouseX, mouseY), over a dark world. */
    public class_332 renderScreen(int mouseX, int mouseY) {
        class_332 context = new class_332(new BufferedImage(width * 2, height * 2, BufferedImage.TYPE_INT_ARGB));
        context.method_25294(0, 0, width, height, 0xFF203040);
        if (field_1755 != null) field_1755.method_25394(context, mouseX, mouseY, 0);
        return context;
    }

    public void click(double x, double y) { field_1755.method_25402(x, y, 0); }
    public void scroll(double x, double y, double amount) { field_1755.method_25401(x, y, amount); }
    public void type(String text) { for (char c : text.toCharArray()) field_1755.method_25400(c, 0); }

    /** Joins the integrated server as this player: a new client world, filled from the server's. */
    public void joinWorld(class_3222 player) {
        networkHandler = new class_634(this, player);
        field_1687 = new class_638();
        class_1937 world = player.method_37908();
        for (class_3222 p : world.method_8503().method_3760().method_14571()) networkHandler.onPlayerJoin(p);
        for (class_2338 pos : world.blockPositions()) networkHandler.onChunkData(pos, world.getBlockState(pos), world.method_8321(pos));
    }

    public void disconnect(class_2561 reason) {
        disconnectReason = reason;
        networkHandler = null;
        field_1687 = null;
        field_1724 = null;
        method_1507(null);
    }
}
