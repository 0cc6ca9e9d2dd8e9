package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for Minecraft's KeyBinding (class_304): presses counted until read. */
public class class_304 {
    /** Registered bindings by key code. */
    public static final Map<Integer, class_304> BY_CODE = new HashMap<>();

    public final String translationKey, category;
    public final int code;
    private int timesPressed;

    /**
     * Unlike the game's constructor, this one neither registers the binding in BY_CODE nor keeps
     * the key type.
     */
    public class_304(String translationKey, class_3675.class_307 type, int code, String category) {
        this.translationKey = translationKey;
        this.code = code;
        this.category = category;
    }

    public static void onKeyPressed(int code) {
        class_304 binding = BY_CODE.get(code);
        if (binding != null) binding.timesPressed++;
    }

    public boolean method_1436() {
        if (timesPressed == 0) return false;
        timesPressed--;
        return true;
    }
}
