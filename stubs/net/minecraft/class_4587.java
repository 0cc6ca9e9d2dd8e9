/*
 * Keeps only a position matrix per entry, where Minecraft's MatrixStack entries also carry a
 * normal matrix.
 */
package net.minecraft;

import java.util.ArrayDeque;
import java.util.Deque;

import org.joml.Matrix4f;

/** Stand-in for Minecraft's MatrixStack (class_4587) and its Entry (class_4665). */
public class class_4587 {
    private final Deque<class_4665> stack = new ArrayDeque<>();

    public class_4587() { stack.push(new class_4665(new Matrix4f())); }

    public void method_22903() { stack.push(new class_4665(new Matrix4f(stack.peek().position))); }
    public void method_22904(double x, double y, double z) { stack.peek().position.translate((float) x, (float) y, (float) z); }
    public class_4665 method_23760() { return stack.peek(); }
    public void method_22909() { stack.pop(); }

    public static class class_4665 {
        private final Matrix4f position;

        class_4665(Matrix4f position) { this.position = position; }

        public Matrix4f method_23761() { return position; }
    }
}
