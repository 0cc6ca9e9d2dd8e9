package net.minecraft;

/** Stand-in for Minecraft's MessageType (class_2556) with its Parameters (class_7602). */
public class class_2556 {
    public static class class_7602 {
        public final class_2561 name;

        public class_7602(class_2561 name) { this.name = name; }
    }
}
