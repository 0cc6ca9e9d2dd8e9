package net.minecraft;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Minecraft's DrawContext (class_332): paints into an image at GUI scale 2 and keeps
 * every string it draws. Items are squares in a colour of their id, with their count.
 */
public class class_332 {
    private static final int[] COLORS = {0x000000, 0x0000AA, 0x00AA00, 0x00AAAA, 0xAA0000, 0xAA00AA, 0xFFAA00, 0xAAAAAA,
            0x555555, 0x5555FF, 0x55FF55, 0x55FFFF, 0xFF5555, 0xFF55FF, 0xFFFF55, 0xFFFFFF};

    public final BufferedImage image;
    public final List<String> texts = new ArrayList<>();
    private final Graphics2D g;
    private final List<Shape> scissors = new ArrayList<>();

    public class_332(BufferedImage image) {
        this.image = image;
        g = image.createGraphics();
        g.scale(2, 2);
        g.setFont(class_327.FONT);
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
    }

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        g.setColor(new Color(color, true));
        g.fillRect(Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1));
    }

    /** Draws text with its § colour codes (§r back to the given colour); returns the end x. */
    public int method_27535(class_327 textRenderer, class_2561 text, int x, int y, int color) {
        // No shadow is drawn here, though the game's text-with-shadow call draws one.
        String s = text.getString();
        texts.add(class_327.strip(s));
        int base = (color & 0xFC000000) == 0 ? color | 0xFF000000 : color;
        Color current = new Color(base, true);
        StringBuilder run = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            if (s.charAt(i) != '§' || i + 1 == s.length()) {
                run.append(s.charAt(i));
                continue;
            }
            x = drawRun(textRenderer, run, x, y, current);
            char code = s.charAt(++i);
            int index = "0123456789abcdef".indexOf(code);
            if (index >= 0) current = new Color(COLORS[index]);
            else if (code == 'r') current = new Color(base, true);
        }
        return drawRun(textRenderer, run, x, y, current);
    }

    private int drawRun(class_327 textRenderer, StringBuilder run, int x, int y, Color color) {
        String s = run.toString();
        run.setLength(0);
        g.setColor(color);
        g.drawString(s, x, y + 7);
        return x + textRenderer.method_1727(s);
    }

    public void method_27534(class_327 textRenderer, class_2561 text, int centerX, int y, int color) {
        method_27535(textRenderer, text, centerX - textRenderer.method_1727(text.getString()) / 2, y, color);
    }

    public void method_51427(class_1799 stack, int x, int y) {
        g.setColor(new Color(stack.method_7909().toString().hashCode() & 0xFFFFFF));
        g.fillRect(x, y, 16, 16);
    }

    /** The count, when not 1, at the slot's lower right. */
    public void method_51431(class_327 textRenderer, class_1799 stack, int x, int y) {
        // Only the count is drawn; the game also draws durability bars and cooldown overlays.
        if (stack.method_7947() == 1) return;
        String count = String.valueOf(stack.method_7947());
        method_27535(textRenderer, class_2561.method_43470(count), x + 17 - textRenderer.method_1727(count), y + 9, 0xFFFFFF);
    }

    public void method_51446(class_327 textRenderer, class_1799 stack, int x, int y) {
        // Shows only the item id, where the game shows the stack's tooltip lines.
        String name = stack.method_7909().toString();
        method_25294(x + 10, y - 14, x + 16 + textRenderer.method_1727(name), y, 0xF0100010);
        method_27535(textRenderer, class_2561.method_43470(name), x + 13, y - 11, 0xFFFFFF);
    }

    public void method_44379(int x1, int y1, int x2, int y2) {
        scissors.add(g.getClip());
        g.clipRect(x1, y1, x2 - x1, y2 - y1);
    }

    public void method_44380() { g.setClip(scissors.remove(scissors.size() - 1)); }
}
