// Stand-in for Minecraft's FriendlyByteBuf: the bytes of a packet, on a netty buffer.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufUtil;

public class FriendlyByteBuf {
    private final ByteBuf source;

    public FriendlyByteBuf(ByteBuf source) {
        this.source = source;
    }

    public byte readByte() {
        return this.source.readByte();
    }

    public FriendlyByteBuf writeByte(int value) {
        this.source.writeByte(value);
        return this;
    }

    public String hex() {
        return ByteBufUtil.hexDump(this.source);
    }
}
