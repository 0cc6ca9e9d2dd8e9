package net.minecraft;

/** Stand-in for Minecraft's Item (class_1792) and its Settings (class_1793). */
public class class_1792 implements class_1935 {
    public class_1792(class_1793 settings) {}

    @Override public class_1792 method_8389() { return this; }
    @Override public String toString() { return String.valueOf(class_7923.field_41178.method_10221(this)); }

    public static class class_1793 {
    }
}
