/*
 * Carries the one-byte settings bitmask from server to client, with toBytes and the buffer
 * constructor writing and reading that byte in matching order. On arrival, handle passes the byte
 * to the overlay renderer to decode.
 */
package alexandru302.amuletplus.network;

import alexandru302.amuletplus.client.overlay.AmuletOverlayRenderer;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class SyncAmuletConfigMessage {
    private final byte data;

    public SyncAmuletConfigMessage(byte data) {
        this.data = data;
    }

    public SyncAmuletConfigMessage(FriendlyByteBuf buf) {
        this.data = buf.readByte();
    }

    public void toBytes(FriendlyByteBuf buf) {
        buf.writeByte(this.data);
    }

    public void handle(Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        // enqueueWork runs the decode on the main game thread rather than the network thread, and
        // the packet is then marked handled.
        context.enqueueWork(() -> {
            AmuletOverlayRenderer.decodeAndSetSettings(this.data);
        });
        context.setPacketHandled(true);
    }
}
