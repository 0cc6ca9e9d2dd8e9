package net.minecraft;

/** Stand-in for Minecraft's Identifier (class_2960): namespace and path. */
public class class_2960 {
    private final String namespace, path;

    public class_2960(String namespace, String path) {
        this.namespace = namespace;
        this.path = path;
    }

    /** "namespace:path", or "minecraft:path" without a namespace. */
    public class_2960(String id) {
        // A leading colon leaves an empty namespace here, where the game falls back to minecraft.
        this(id.contains(":") ? id.substring(0, id.indexOf(':')) : "minecraft", id.substring(id.indexOf(':') + 1));
    }

    @Override public String toString() { return namespace + ":" + path; }
    @Override public boolean equals(Object o) { return o instanceof class_2960 i && i.toString().equals(toString()); }
    @Override public int hashCode() { return toString().hashCode(); }
}
