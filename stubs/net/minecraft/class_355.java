package net.minecraft;

/** Stand-in for Minecraft's PlayerListHud (class_355): the tab list's name for an entry. */
public class class_355 {
    /** The display name if set, else the profile name; italic for a spectator, as the game does. */
    public class_2561 method_1918(class_640 entry) {
        class_2561 name = entry.method_2971() != null ? entry.method_2971() : class_2561.method_43470(entry.method_2966().getName());
        return entry.method_2958() == class_1934.field_9219 ? name.italic() : name;
    }
}
