package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for Minecraft's NbtCompound (class_2487). Values are Byte, Integer, Float, Double,
 * String, int[], class_2487 or class_2499; class_2507 reads and writes them in the NBT format.
 */
public class class_2487 {
    final Map<String, Object> values = new LinkedHashMap<>();

    public void method_10566(String key, Object value) { values.put(key, value); }
    public void method_10569(String key, int value) { values.put(key, value); }
    public void method_25927(String key, UUID uuid) {
        long m = uuid.getMostSignificantBits(), l = uuid.getLeastSignificantBits();
        values.put(key, new int[]{(int) (m >> 32), (int) m, (int) (l >> 32), (int) l});
    }

    public boolean method_10545(String key) { return values.containsKey(key); }

    public byte method_10571(String key) { return values.get(key) instanceof Number n ? n.byteValue() : 0; }
    public int method_10550(String key) { return values.get(key) instanceof Number n ? n.intValue() : 0; }
    public float method_10583(String key) { return values.get(key) instanceof Number n ? n.floatValue() : 0; }
    public double method_10574(String key) { return values.get(key) instanceof Number n ? n.doubleValue() : 0; }
    public String method_10558(String key) { return values.get(key) instanceof String s ? s : ""; }

    public UUID method_25926(String key) {
        int[] a = values.get(key) instanceof int[] i && i.length == 4 ? i : new int[4];
        return new UUID((long) a[0] << 32 | a[1] & 0xFFFFFFFFL, (long) a[2] << 32 | a[3] & 0xFFFFFFFFL);
    }

    /** The list under key if its elements have the given NBT type, else an empty list. */
    public class_2499 method_10554(String key, int type) {
        return values.get(key) instanceof class_2499 l && (l.isEmpty() || class_2507.type(l.get(0)) == type) ? l : new class_2499();
    }
}
