package net.fabricmc.fabric.api.networking.v1;

import io.netty.buffer.ByteBuf;
import net.minecraft.class_2540;

/** Stand-in for Fabric API's PacketByteBufs. */
public final class PacketByteBufs {
    public static class_2540 create() { return new class_2540(); }
    /**
     * A fresh buffer each call; Fabric API shares one empty buffer.
     */
    public static class_2540 empty() { return new class_2540(); }

    public static class_2540 copy(ByteBuf buf) {
        class_2540 copy = create();
        copy.writeBytes(buf, buf.readerIndex(), buf.readableBytes());
        return copy;
    }
}
