package net.minecraft;

/** Stand-in for Minecraft's Block (class_2248): one state per block. */
public class class_2248 extends class_4970 implements class_1935 {
    private final class_2680 defaultState = new class_2680(this);

    public class_2248(class_4970.class_2251 settings) { super(settings); }

    public class_2680 method_9564() { return defaultState; }

    /** The block item registered for this block. */
    @Override
    public class_1792 method_8389() { return class_1747.BLOCK_ITEMS.get(this); }

    public void method_9576(class_1937 world, class_2338 pos, class_2680 state, class_1657 player) {}

    public void method_9585(class_1936 world, class_2338 pos, class_2680 state) {}
}
