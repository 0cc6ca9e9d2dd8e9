package net.minecraft;

/** Stand-in for Minecraft's GameRenderer (class_757): the two shader programs the mod draws with. */
public final class class_757 {
    private static final class_5944 POSITION_TEX_COLOR = new class_5944("position_tex_color");
    private static final class_5944 POSITION_COLOR = new class_5944("position_color");

    public static class_5944 method_34543() { return POSITION_TEX_COLOR; }
    public static class_5944 method_34540() { return POSITION_COLOR; }
}
