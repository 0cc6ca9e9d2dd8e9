package me.shedaniel.clothconfig2.api;

import me.shedaniel.clothconfig2.impl.builders.EnumSelectorBuilder;

import net.minecraft.class_2561;

/** Stand-in for Cloth Config's ConfigEntryBuilder. */
public class ConfigEntryBuilder {
    public <T extends Enum<?>> EnumSelectorBuilder<T> startEnumSelector(class_2561 name, Class<T> type, T value) {
        return new EnumSelectorBuilder<>(name, type, value);
    }
}
