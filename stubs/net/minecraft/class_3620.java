package net.minecraft;

/** Stand-in for Minecraft's MapColor (class_3620). */
public class class_3620 {
    public static final class_3620 field_16014 = new class_3620(0x4C4C4C);

    public final int color;

    public class_3620(int color) { this.color = color; }
}
