package net.minecraft;

/**
 * Stand-in for Minecraft's ClientPlayNetworkHandler (class_634): the client's end of the loopback
 * connection to the integrated server, whose player is kept here.
 */
public class class_634 {
    private final class_310 client;
    public final class_3222 player;

    public class_634(class_310 client, class_3222 player) {
        this.client = client;
        this.player = player;
    }

    /** Chunk data: the block, and its block entity filled through toInitialChunkDataNbt. */
    public void onChunkData(class_2338 pos, class_2680 state, class_2586 serverBlockEntity) {
        client.field_1687.setBlockState(pos, state);
        if (serverBlockEntity != null) client.field_1687.method_8321(pos).method_11014(serverBlockEntity.method_16887());
    }

    /** A block update, with its block entity's update packet if it sent one. */
    public void onBlockUpdate(class_2338 pos, class_2680 state, class_2596<?> packet) {
        class_638 world = client.field_1687;
        if (world.getBlockState(pos) != state) world.setBlockState(pos, state);
        class_2586 be = world.method_8321(pos);
        if (packet instanceof class_2622 update && be != null) be.method_11014(update.nbt);
    }

    public void onPlayerJoin(class_3222 joined) {
        class_1657 entity = new class_1657(client.field_1687, joined.method_7334());
        entity.setPos(joined.method_23317(), joined.method_23318(), joined.method_23321());
        client.field_1687.spawnEntity(entity);
        if (joined == player) client.field_1724 = entity;
    }

    public void onPlayerLeave(class_3222 left) { client.field_1687.removeEntity(left.method_5667()); }
}
