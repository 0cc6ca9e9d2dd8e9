package me.shedaniel.clothconfig2.gui.entries;

import java.util.function.Consumer;
import java.util.function.Function;

import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;

/** Stand-in for Cloth Config's EnumListEntry: a click selects the next constant; save hands it on. */
public class EnumListEntry<T extends Enum<?>> extends AbstractConfigListEntry<T> {
    private final T[] values;
    private final Function<Enum<?>, class_2561> nameProvider;
    private final Consumer<T> saveConsumer;
    private T value;

    public EnumListEntry(class_2561 name, Class<T> type, T value, Function<Enum<?>, class_2561> nameProvider, Consumer<T> saveConsumer) {
        super(name);
        this.values = type.getEnumConstants();
        this.value = value;
        this.nameProvider = nameProvider;
        this.saveConsumer = saveConsumer;
    }

    @Override protected void onClick() { value = values[(value.ordinal() + 1) % values.length]; }
    @Override public void save() { saveConsumer.accept(value); }

    /**
     * Draws only the name and value in a gray box, with no reset-to-default button as Cloth
     * Config's entry has.
     */
    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        context.method_25294(x, y, x + width, y + height, 0xFF404040);
        context.method_27535(class_310.method_1551().textRenderer,
                class_2561.method_43470(message.getString() + ": " + nameProvider.apply(value).getString()), x + 6, y + 6, 0xFFFFFF);
    }
}
