package net.minecraft;

/** Stand-in for Minecraft's BlockHitResult (class_3965): the block a use aimed at. */
public class class_3965 {
    public final class_2338 pos;

    public class_3965(class_2338 pos) { this.pos = pos; }
}
