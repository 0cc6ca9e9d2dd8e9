package net.minecraft;

import java.util.function.Predicate;

/** Stand-in for Minecraft's EntityPredicates (class_1301). */
public final class class_1301 {
    /** Living entities that are alive. */
    public static final Predicate<class_1297> field_6157 = e -> e instanceof class_1309 living && living.method_6032() > 0;
}
