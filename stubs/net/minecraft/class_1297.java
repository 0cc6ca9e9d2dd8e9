package net.minecraft;

import java.util.UUID;

/** Stand-in for Minecraft's Entity (class_1297): uuid, world, position and the glow flag. */
public class class_1297 {
    protected UUID uuid = UUID.randomUUID();
    protected class_1937 world;
    private double x, y, z;
    public boolean glowing;

    public class_1297(class_1937 world) { this.world = world; }

    public UUID method_5667() { return uuid; }
    /**
     * Fixed name "Entity"; Minecraft gives the custom or entity-type name.
     */
    public class_2561 method_5477() { return class_2561.method_43470("Entity"); }
    public double method_23317() { return x; }
    public double method_23318() { return y; }
    public double method_23321() { return z; }
    public class_1937 method_37908() { return world; }
    public class_2338 method_24515() { return class_2338.ofFloored(x, y, z); }
    public boolean method_5851() { return glowing; }
    public boolean method_5687(int level) { return false; }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }
}
