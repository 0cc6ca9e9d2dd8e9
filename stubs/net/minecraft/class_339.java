package net.minecraft;

/** Stand-in for Minecraft's ClickableWidget (class_339): bounds, message, visible and active flags, focus. */
public abstract class class_339 {
    protected int x, y, width, height;
    protected class_2561 message;
    public boolean field_22764 = true;
    public boolean field_22763 = true;
    protected boolean focused;

    protected class_339(int x, int y, int width, int height, class_2561 message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public class_2561 getMessage() { return message; }
    public int getX() { return x; }
    public int getY() { return y; }

    public boolean isMouseOver(double mouseX, double mouseY) {
        return field_22764 && mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
    }

    /** A click on a visible, active widget. */
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // Any button counts and no sound plays, unlike the game, which by default accepts only the
        // left button and plays a click.
        if (!field_22763 || !isMouseOver(mouseX, mouseY)) return false;
        onClick();
        return true;
    }

    protected void onClick() {}
    public boolean method_25400(char chr, int modifiers) { return false; }
    public boolean method_25404(int keyCode, int scanCode, int modifiers) { return false; }
    public abstract void method_25394(class_332 context, int mouseX, int mouseY, float delta);
}
