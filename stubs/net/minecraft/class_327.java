package net.minecraft;

import java.awt.Font;
import java.awt.font.FontRenderContext;

/** Stand-in for Minecraft's TextRenderer (class_327): widths of text in GUI pixels, formatting codes left out. */
public class class_327 {
    static final Font FONT = new Font(Font.SANS_SERIF, Font.PLAIN, 8);

    public int method_1727(String text) {
        return (int) Math.ceil(FONT.getStringBounds(strip(text), new FontRenderContext(null, true, true)).getWidth());
    }

    static String strip(String text) { return text.replaceAll("§.", ""); }
}
