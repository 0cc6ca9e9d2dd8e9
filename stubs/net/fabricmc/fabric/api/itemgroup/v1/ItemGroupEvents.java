package net.fabricmc.fabric.api.itemgroup.v1;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_5321;

/** Stand-in for Fabric API's ItemGroupEvents: one event per creative tab, asked when the tab is built. */
public final class ItemGroupEvents {
    private static final Map<class_5321, Event<ModifyEntries>> EVENTS = new HashMap<>();

    public static Event<ModifyEntries> modifyEntriesEvent(class_5321 group) {
        return EVENTS.computeIfAbsent(group, g -> new Event<>(ls -> e -> ls.forEach(l -> l.modifyEntries(e))));
    }

    public interface ModifyEntries { void modifyEntries(FabricItemGroupEntries entries); }
}
