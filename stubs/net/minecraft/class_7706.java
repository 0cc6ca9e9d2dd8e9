package net.minecraft;

/** Stand-in for Minecraft's ItemGroups (class_7706): the tab key the mod adds to. */
public final class class_7706 {
    public static final class_5321 field_41063 = new class_5321(new class_2960("minecraft", "op_blocks"));
}
