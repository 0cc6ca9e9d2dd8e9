package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import org.joml.Matrix4f;
import org.joml.Vector3f;

/** Stand-in for Minecraft's BufferBuilder (class_287): records the vertices of a draw (x, y, z, u, v, r, g, b, a). */
public class class_287 {
    private class_293.class_5596 mode;
    private class_293 format;
    private List<float[]> vertices = new ArrayList<>();
    private float[] vertex;

    public void method_1328(class_293.class_5596 mode, class_293 format) {
        this.mode = mode;
        this.format = format;
        vertices = new ArrayList<>();
    }

    public class_287 method_22918(Matrix4f matrix, float x, float y, float z) {
        Vector3f p = matrix.transformPosition(new Vector3f(x, y, z));
        // The format is ignored: texture coordinates default to 0 and colour to opaque white,
        // where Minecraft writes exactly the format's elements.
        vertex = new float[]{p.x, p.y, p.z, 0, 0, 255, 255, 255, 255};
        return this;
    }

    public class_287 method_22913(float u, float v) {
        vertex[3] = u;
        vertex[4] = v;
        return this;
    }

    public class_287 method_1336(int r, int g, int b, int a) {
        vertex[5] = r;
        vertex[6] = g;
        vertex[7] = b;
        vertex[8] = a;
        return this;
    }

    public void method_1344() { vertices.add(vertex); }

    Draw end() { return new Draw(mode, format, vertices); }

    public record Draw(class_293.class_5596 mode, class_293 format, List<float[]> vertices) {}
}
