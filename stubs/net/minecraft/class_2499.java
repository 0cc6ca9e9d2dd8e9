package net.minecraft;

import java.util.ArrayList;

/** Stand-in for Minecraft's NbtList (class_2499). */
public class class_2499 extends ArrayList<Object> {
    /**
     * An index out of range throws here, whereas the real NbtList gives an empty compound.
     */
    public class_2487 method_10602(int i) { return get(i) instanceof class_2487 c ? c : new class_2487(); }
    public double method_10611(int i) { return get(i) instanceof Double d ? d : 0; }
}
