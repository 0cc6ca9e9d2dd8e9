package net.minecraft;

import java.util.Arrays;

/** Stand-in for Minecraft's EnderChestInventory (class_1730): 27 slots. */
public class class_1730 {
    private final class_1799[] stacks = new class_1799[27];

    public class_1730() { Arrays.fill(stacks, class_1799.field_8037); }

    public int method_5439() { return stacks.length; }
    public class_1799 method_5438(int slot) { return stacks[slot]; }
    /**
     * Unlike Minecraft's SimpleInventory, no stack-size cap or markDirty.
     */
    public void method_5447(int slot, class_1799 stack) { stacks[slot] = stack; }
}
