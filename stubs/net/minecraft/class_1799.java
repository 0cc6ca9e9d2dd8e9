package net.minecraft;

/** Stand-in for Minecraft's ItemStack (class_1799): an item and a count. */
public class class_1799 {
    public static final class_1799 field_8037 = new class_1799(null, 0);

    private final class_1792 item;
    private int count;

    public class_1799(class_1935 item, int count) {
        this.item = item == null ? null : item.method_8389();
        this.count = count;
    }

    public boolean method_7960() { return item == null || count <= 0; }
    /**
     * An empty stack gives its raw item (null for field_8037), where Minecraft gives air for any
     * empty stack.
     */
    public class_1792 method_7909() { return item; }
    public int method_7947() { return count; }
    public void method_7939(int count) { this.count = count; }

    /** An unknown item id gives the empty stack. */
    public static class_1799 method_7915(class_2487 nbt) {
        class_1792 item = class_7923.field_41178.method_10223(new class_2960(nbt.method_10558("id")));
        return item == null ? field_8037 : new class_1799(item, nbt.method_10571("Count"));
    }

    public class_2487 method_7953(class_2487 nbt) {
        nbt.method_10566("id", item.toString());
        nbt.method_10566("Count", (byte) count);
        return nbt;
    }

    @Override public String toString() { return count + " " + item; }
}
