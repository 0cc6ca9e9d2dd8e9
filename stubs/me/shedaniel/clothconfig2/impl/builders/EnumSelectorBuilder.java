package me.shedaniel.clothconfig2.impl.builders;

import java.util.function.Consumer;
import java.util.function.Function;

import me.shedaniel.clothconfig2.gui.entries.EnumListEntry;

import net.minecraft.class_2561;

/** Stand-in for Cloth Config's EnumSelectorBuilder. */
public class EnumSelectorBuilder<T extends Enum<?>> {
    private final class_2561 name;
    private final Class<T> type;
    private final T value;
    private Function<Enum<?>, class_2561> nameProvider = e -> class_2561.method_43470(e.name());
    private Consumer<T> saveConsumer = v -> {};

    public EnumSelectorBuilder(class_2561 name, Class<T> type, T value) {
        this.name = name;
        this.type = type;
        this.value = value;
    }

    /**
     * The default is dropped here, unlike Cloth Config, which keeps it for the entry's reset
     * button.
     */
    public EnumSelectorBuilder<T> setDefaultValue(T defaultValue) { return this; }
    public EnumSelectorBuilder<T> setEnumNameProvider(Function<Enum<?>, class_2561> provider) { nameProvider = provider; return this; }
    public EnumSelectorBuilder<T> setSaveConsumer(Consumer<T> consumer) { saveConsumer = consumer; return this; }

    public EnumListEntry<T> build() { return new EnumListEntry<>(name, type, value, nameProvider, saveConsumer); }
}
