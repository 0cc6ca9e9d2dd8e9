package net.minecraft;

/** Stand-in for Minecraft's BlockEntity (class_2586). */
public class class_2586 {
    protected final class_2338 field_11867;
    private final class_2591<?> type;
    private final class_2680 state;

    public class_2586(class_2591<?> type, class_2338 pos, class_2680 state) {
        this.type = type;
        this.field_11867 = pos;
        this.state = state;
    }

    public class_2338 method_11016() { return field_11867; }
    public class_2591<?> getType() { return type; }
    public class_2680 getCachedState() { return state; }

    /** The stand-in world writes nothing to disk, so there is nothing to mark. */
    public void method_5431() {}
    public void method_11012() {}

    protected void method_11007(class_2487 nbt) {}
    public void method_11014(class_2487 nbt) {}

    /** The block entity's save: what writeNbt adds. */
    public class_2487 createNbt() {
        class_2487 nbt = new class_2487();
        method_11007(nbt);
        return nbt;
    }

    public class_2487 method_16887() { return new class_2487(); }
    public class_2596<?> method_38235() { return null; }
}
