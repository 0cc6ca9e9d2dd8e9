package net.minecraft;

import java.util.Arrays;
import java.util.List;

/** Stand-in for Minecraft's PlayerInventory (class_1661): 36 main, 4 armor, 1 offhand. */
public class class_1661 {
    public final List<class_1799> field_7547 = slots(36);
    public final List<class_1799> field_7548 = slots(4);
    public final List<class_1799> field_7544 = slots(1);

    private static List<class_1799> slots(int size) {
        class_1799[] slots = new class_1799[size];
        Arrays.fill(slots, class_1799.field_8037);
        return Arrays.asList(slots);
    }

    /** Tops up stacks of the same item to 64, then takes free main slots; false if some is left. */
    public boolean method_7394(class_1799 stack) {
        for (class_1799 s : field_7547) {
            if (stack.method_7960()) break;
            if (s.method_7960() || s.method_7909() != stack.method_7909()) continue;
            int moved = Math.min(64 - s.method_7947(), stack.method_7947());
            s.method_7939(s.method_7947() + moved);
            stack.method_7939(stack.method_7947() - moved);
        }
        for (int i = 0; i < field_7547.size() && !stack.method_7960(); i++) {
            if (!field_7547.get(i).method_7960()) continue;
            field_7547.set(i, new class_1799(stack.method_7909(), stack.method_7947()));
            stack.method_7939(0);
        }
        return stack.method_7960();
    }
}
