package me.shedaniel.clothconfig2.api;

import net.minecraft.class_2561;
import net.minecraft.class_339;

/** Stand-in for Cloth Config's AbstractConfigListEntry: a row of the config screen that can save. */
public abstract class AbstractConfigListEntry<T> extends class_339 {
    protected AbstractConfigListEntry(class_2561 name) { super(0, 0, 200, 20, name); }

    public void setPosition(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public abstract void save();
}
