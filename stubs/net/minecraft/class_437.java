package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Minecraft's Screen (class_437): its widgets, focus, and the input they get. */
public abstract class class_437 {
    protected final class_2561 field_22785;
    protected class_310 field_22787;
    public int field_22789, field_22790;
    protected class_327 field_22793;
    private final List<class_339> children = new ArrayList<>();
    private class_339 focused;

    protected class_437(class_2561 title) { field_22785 = title; }

    /** Opened by the client: sized, its widgets cleared, then init. */
    public final void method_25423(class_310 client, int width, int height) {
        field_22787 = client;
        field_22793 = client.textRenderer;
        field_22789 = width;
        field_22790 = height;
        children.clear();
        focused = null;
        method_25426();
    }

    protected void method_25426() {}

    protected <T extends class_339> T method_37063(T child) {
        children.add(child);
        return child;
    }

    public List<class_339> children() { return children; }
    public void method_25419() { field_22787.method_1507(null); }
    public boolean method_25421() { return true; }

    /**
     * A flat fill stands in for the game's gradient or textured background.
     */
    public void method_25420(class_332 context) { context.method_25294(0, 0, field_22789, field_22790, 0xC0101010); }

    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        for (class_339 child : children) if (child.field_22764) child.method_25394(context, mouseX, mouseY, delta);
    }

    /** A click goes to the first widget that takes it, which gets the focus. */
    public boolean method_25402(double mouseX, double mouseY, int button) {
        for (class_339 child : List.copyOf(children)) {
            if (!child.method_25402(mouseX, mouseY, button)) continue;
            if (focused != null) focused.focused = false;
            focused = child;
            child.focused = true;
            return true;
        }
        return false;
    }

    public boolean method_25401(double mouseX, double mouseY, double amount) { return false; }
    public boolean method_25400(char chr, int modifiers) { return focused != null && focused.method_25400(chr, modifiers); }
    /**
     * Keys go only to the focused widget, so Escape does not close the screen here, unlike the
     * game, which closes on Escape when the screen allows it.
     */
    public boolean method_25404(int keyCode, int scanCode, int modifiers) { return focused != null && focused.method_25404(keyCode, scanCode, modifiers); }
}
