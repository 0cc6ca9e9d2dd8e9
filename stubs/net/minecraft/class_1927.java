package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Minecraft's Explosion (class_1927): the blocks in its radius, removed in affectWorld. */
public class class_1927 {
    private final class_1937 world;
    private final double x, y, z;
    private final float power;
    private final List<class_2338> affectedBlocks = new ArrayList<>();

    public class_1927(class_1937 world, double x, double y, double z, float power) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
        this.power = power;
    }

    /** Collects every block within power of the centre. */
    public void collectBlocks() {
        // Blast resistance plays no part here, unlike Minecraft, whose explosion rays lose
        // strength through resistant blocks.
        for (class_2338 pos : world.blockPositions()) {
            double dx = pos.method_10263() + 0.5 - x, dy = pos.method_10264() + 0.5 - y, dz = pos.method_10260() + 0.5 - z;
            if (dx * dx + dy * dy + dz * dz <= power * power) affectedBlocks.add(pos);
        }
    }

    public List<class_2338> method_8346() { return affectedBlocks; }

    public void method_8350(boolean particles) {
        for (class_2338 pos : affectedBlocks) world.setBlockState(pos, null);
    }
}
