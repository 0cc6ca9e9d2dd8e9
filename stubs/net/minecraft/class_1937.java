package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;

import net.minecraft.server.MinecraftServer;

/**
 * Stand-in for Minecraft's World (class_1937): blocks by position (absent is air), chunks holding
 * the block entities, block-entity tickers and entities.
 */
public abstract class class_1937 implements class_1936 {
    public final boolean field_9236;
    private final class_5321 key = new class_5321(new class_2960("minecraft", "overworld"));
    private final Map<class_2338, class_2680> blocks = new HashMap<>();
    private final Map<Long, class_2818> chunks = new HashMap<>();
    private final Map<class_2338, class_5558<class_2586>> tickers = new HashMap<>();
    private final List<class_1297> entities = new ArrayList<>();

    protected class_1937(boolean isClient) { field_9236 = isClient; }

    public class_5321 method_27983() { return key; }
    /**
     * Always null here, where a server world in Minecraft returns its server.
     */
    public MinecraftServer method_8503() { return null; }
    public Set<class_2338> blockPositions() { return Set.copyOf(blocks.keySet()); }
    /**
     * Air is null here, where Minecraft returns the air block state and never null.
     */
    public class_2680 getBlockState(class_2338 pos) { return blocks.get(pos); }

    @Override
    public class_2586 method_8321(class_2338 pos) {
        class_2818 chunk = chunks.get(chunkKey(pos.method_10263() >> 4, pos.method_10260() >> 4));
        return chunk == null ? null : chunk.method_12214().get(pos);
    }

    public boolean method_8393(int chunkX, int chunkZ) { return chunks.containsKey(chunkKey(chunkX, chunkZ)); }
    public class_2818 method_8497(int chunkX, int chunkZ) { return chunks.computeIfAbsent(chunkKey(chunkX, chunkZ), k -> new class_2818()); }
    private static long chunkKey(int x, int z) { return (long) x << 32 | z & 0xFFFFFFFFL; }

    /**
     * Sets a block, null for air. The old block entity is marked removed; a block with entity gets
     * a new one from the block, and the ticker the block hands out.
     */
    @SuppressWarnings("unchecked")
    public void setBlockState(class_2338 pos, class_2680 state) {
        Map<class_2338, class_2586> blockEntities = method_8497(pos.method_10263() >> 4, pos.method_10260() >> 4).method_12214();
        class_2586 old = blockEntities.remove(pos);
        if (old != null) old.method_11012();
        tickers.remove(pos);
        if (state == null) blocks.remove(pos);
        else blocks.put(pos, state);
        if (state != null && state.method_26204() instanceof class_2237 block) {
            class_2586 be = block.method_10123(pos, state);
            blockEntities.put(pos, be);
            class_5558<?> ticker = block.method_31645(this, state, be.getType());
            if (ticker != null) tickers.put(pos, (class_5558<class_2586>) ticker);
        }
        onBlockChanged(pos);
    }

    protected void onBlockChanged(class_2338 pos) {}

    public class_1269 useBlock(class_1657 player, class_2338 pos) {
        class_2680 state = blocks.get(pos);
        return state == null ? class_1269.field_5811
                : state.method_26204().method_9534(state, this, pos, player, class_1268.field_5808, new class_3965(pos));
    }

    /**
     * A player breaks a block, in the game's order: onBreak while the block entity is still there,
     * then the block and its entity go, then onBroken.
     */
    public void breakBlock(class_1657 player, class_2338 pos) {
        class_2680 state = blocks.get(pos);
        if (state == null) return;
        state.method_26204().method_9576(this, pos, state, player);
        setBlockState(pos, null);
        state.method_26204().method_9585(this, pos, state);
    }

    public void createExplosion(double x, double y, double z, float power) {
        // No entities are damaged or pushed, unlike Minecraft's explosions.
        class_1927 explosion = new class_1927(this, x, y, z, power);
        explosion.collectBlocks();
        explosion.method_8350(true);
    }

    public void spawnEntity(class_1297 entity) { entities.add(entity); }
    public void removeEntity(UUID uuid) { entities.removeIf(e -> e.method_5667().equals(uuid)); }

    public <T extends class_1297> List<T> method_8390(Class<T> type, class_238 box, Predicate<? super T> predicate) {
        List<T> found = new ArrayList<>();
        for (class_1297 e : entities) {
            // Only the entity's position is tested, where Minecraft tests whether its bounding box
            // intersects the box.
            if (type.isInstance(e) && box.contains(e.method_23317(), e.method_23318(), e.method_23321())
                    && predicate.test(type.cast(e))) found.add(type.cast(e));
        }
        return found;
    }

    /** Runs every block entity's ticker once. */
    public void tick() {
        for (Map.Entry<class_2338, class_5558<class_2586>> e : new ArrayList<>(tickers.entrySet())) {
            class_2586 be = method_8321(e.getKey());
            if (be != null) e.getValue().tick(this, e.getKey(), be.getCachedState(), be);
        }
    }
}
