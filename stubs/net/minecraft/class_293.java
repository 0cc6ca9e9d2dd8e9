package net.minecraft;

/** Stand-in for Minecraft's VertexFormat (class_293) and its DrawMode (class_5596): QUADS, DEBUG_LINES. */
public class class_293 {
    public final String name;

    public class_293(String name) { this.name = name; }

    public enum class_5596 { field_27382, field_29344 }
}
