/*
 * Settings here has only bare fields, without Minecraft's builder methods for hardness, sounds or
 * luminance.
 */
package net.minecraft;

import java.util.function.ToIntFunction;

/** Stand-in for Minecraft's AbstractBlock (class_4970) and its Settings (class_2251). */
public abstract class class_4970 {
    protected final class_2251 settings;

    protected class_4970(class_2251 settings) { this.settings = settings; }

    public class_1269 method_9534(class_2680 state, class_1937 world, class_2338 pos, class_1657 player,
                                  class_1268 hand, class_3965 hit) {
        return class_1269.field_5811;
    }

    public static class class_2251 {
        protected class_3620 mapColor;
        protected float hardness, resistance;
        protected class_2498 sounds;
        protected ToIntFunction<class_2680> luminance = state -> 0;
    }
}
