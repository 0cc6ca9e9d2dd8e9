package me.shedaniel.clothconfig2.api;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

/**
 * Stand-in for Cloth Config's ConfigBuilder. The screen it builds lists the entries of every
 * category; Save applies each entry's save consumer, then the saving runnable, and goes back to
 * the parent screen.
 */
public class ConfigBuilder {
    private class_437 parent;
    private class_2561 title = class_2561.method_43470("");
    private Runnable savingRunnable = () -> {};
    private final Map<String, ConfigCategory> categories = new LinkedHashMap<>();

    public static ConfigBuilder create() { return new ConfigBuilder(); }

    public ConfigBuilder setParentScreen(class_437 parent) { this.parent = parent; return this; }
    public ConfigBuilder setTitle(class_2561 title) { this.title = title; return this; }
    public ConfigBuilder setSavingRunnable(Runnable runnable) { savingRunnable = runnable; return this; }
    public ConfigEntryBuilder entryBuilder() { return new ConfigEntryBuilder(); }

    public ConfigCategory getOrCreateCategory(class_2561 name) {
        return categories.computeIfAbsent(name.getString(), n -> new ConfigCategory());
    }

    public class_437 build() {
        List<AbstractConfigListEntry<?>> entries = new ArrayList<>();
        categories.values().forEach(c -> entries.addAll(c.entries));
        return new class_437(title) {
            @Override
            protected void method_25426() {
                for (int i = 0; i < entries.size(); i++) {
                    // Rows are placed 24 pixels apart from y 40 with no scrolling (the fourth row
                    // sits at 40 + 3 * 24 = 112), so long lists run off the screen, unlike Cloth
                    // Config's scrolling list.
                    entries.get(i).setPosition(field_22789 / 2 - 100, 40 + i * 24);
                    method_37063(entries.get(i));
                }
                method_37063(class_4185.method_46430(class_2561.method_43470("Cancel"), b -> field_22787.method_1507(parent))
                        .method_46434(field_22789 / 2 - 154, field_22790 - 26, 150, 20).method_46431());
                method_37063(class_4185.method_46430(class_2561.method_43470("Save & Quit"), b -> {
                    entries.forEach(AbstractConfigListEntry::save);
                    savingRunnable.run();
                    field_22787.method_1507(parent);
                }).method_46434(field_22789 / 2 + 4, field_22790 - 26, 150, 20).method_46431());
            }

            @Override
            public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
                method_25420(context);
                context.method_27534(field_22793, field_22785, field_22789 / 2, 12, 0xFFFFFF);
                super.method_25394(context, mouseX, mouseY, delta);
            }
        };
    }
}
