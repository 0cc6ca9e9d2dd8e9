package net.minecraft;

import java.util.function.Consumer;

/** Stand-in for Minecraft's TextFieldWidget (class_342): typing appends, backspace (259) deletes. */
public class class_342 extends class_339 {
    private final class_327 textRenderer;
    private String text = "";
    private int maxLength = 32;
    private Consumer<String> changedListener;
    private class_2561 placeholder;

    public class_342(class_327 textRenderer, int x, int y, int width, int height, class_2561 message) {
        super(x, y, width, height, message);
        this.textRenderer = textRenderer;
    }

    public String method_1882() { return text; }
    public void method_1863(Consumer<String> listener) { changedListener = listener; }
    public void method_47404(class_2561 placeholder) { this.placeholder = placeholder; }

    public void method_1852(String text) {
        this.text = text.length() > maxLength ? text.substring(0, maxLength) : text;
        if (changedListener != null) changedListener.accept(this.text);
    }

    public void method_1880(int maxLength) {
        this.maxLength = maxLength;
        if (text.length() > maxLength) method_1852(text);
    }

    @Override
    public boolean method_25400(char chr, int modifiers) {
        // Always appends at the end with no character filter; the game inserts at the cursor and
        // drops characters it does not allow.
        if (!focused || !field_22764 || text.length() >= maxLength) return false;
        method_1852(text + chr);
        return true;
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        // Only backspace is handled, always removing the last character; the game edits at the
        // cursor.
        if (!focused || !field_22764 || keyCode != 259 || text.isEmpty()) return false;
        method_1852(text.substring(0, text.length() - 1));
        return true;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        context.method_25294(x - 1, y - 1, x + width + 1, y + height + 1, focused ? 0xFFFFFFFF : 0xFFA0A0A0);
        context.method_25294(x, y, x + width, y + height, 0xFF000000);
        boolean empty = text.isEmpty() && placeholder != null;
        context.method_27535(textRenderer, empty ? placeholder : class_2561.method_43470(text), x + 4, y + (height - 8) / 2,
                empty ? 0x707070 : 0xE0E0E0);
    }
}
