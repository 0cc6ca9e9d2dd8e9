package net.minecraft;

/** Stand-in for Minecraft's ClientWorld (class_638): the client's own copy of the world. */
public class class_638 extends class_1937 {
    public class_638() { super(true); }
}
