package net.minecraft;

/** Stand-in for Minecraft's WorldAccess (class_1936). */
public interface class_1936 {
    class_2586 method_8321(class_2338 pos);
}
