package net.minecraft;

/** Stand-in for Minecraft's WorldSavePath (class_5218): a path relative to the world folder. */
public class class_5218 {
    public static final class_5218 field_24188 = new class_5218(".");

    public final String relativePath;

    public class_5218(String relativePath) { this.relativePath = relativePath; }
}
