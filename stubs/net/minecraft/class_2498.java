package net.minecraft;

/** Stand-in for Minecraft's BlockSoundGroup (class_2498). */
public class class_2498 {
    public static final class_2498 field_11533 = new class_2498("stone");

    public final String name;

    public class_2498(String name) { this.name = name; }
}
