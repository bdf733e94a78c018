// Stand-in for Forge's SimpleChannel: a message is encoded to bytes with its registered encoder,
// and a fresh copy decoded from those bytes is handed to the registered handler on the client,
// which reports a packet the handler leaves unhandled.
package net.minecraftforge.network.simple;

import io.netty.buffer.Unpooled;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

public class SimpleChannel {
    private record Message<M>(int index, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
                              BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
    }

    private final ResourceLocation name;
    private final Supplier<String> version;
    private final Predicate<String> clientAcceptedVersions;
    private final Predicate<String> serverAcceptedVersions;
    private final Map<Class<?>, Message<?>> byType = new HashMap<>();
    private final Map<Integer, Message<?>> byIndex = new HashMap<>();

    public SimpleChannel(ResourceLocation name, Supplier<String> version, Predicate<String> clientAcceptedVersions, Predicate<String> serverAcceptedVersions) {
        this.name = name;
        this.version = version;
        this.clientAcceptedVersions = clientAcceptedVersions;
        this.serverAcceptedVersions = serverAcceptedVersions;
    }

    public String version() {
        return this.version.get();
    }

    public boolean accepts(String peerVersion, boolean peerIsServer) {
        return (peerIsServer ? this.clientAcceptedVersions : this.serverAcceptedVersions).test(peerVersion);
    }

    public <M> void registerMessage(int index, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
                                    BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
        Message<M> message = new Message<>(index, encoder, decoder, handler);
        this.byType.put(type, message);
        this.byIndex.put(index, message);
    }

    /**
     * The target is ignored: instead of crossing the network to that player, the bytes are decoded
     * and handed to the handler at once, in this process and on the calling thread, whereas Forge
     * handles a packet only on the receiving side after it arrives.
     */
    @SuppressWarnings("unchecked")
    public <M> void send(PacketDistributor.PacketTarget target, M message) {
        Message<M> codec = (Message<M>) this.byType.get(message.getClass());
        FriendlyByteBuf bytes = new FriendlyByteBuf(Unpooled.buffer());
        bytes.writeByte(codec.index());
        codec.encoder().accept(message, bytes);
        Minecraft.m_91087_().out.println("packet " + this.name + " " + bytes.hex());
        receive(bytes);
    }

    @SuppressWarnings("unchecked")
    private <M> void receive(FriendlyByteBuf bytes) {
        Message<M> codec = (Message<M>) this.byIndex.get((int) bytes.readByte());
        M copy = codec.decoder().apply(bytes);
        NetworkEvent.Context context = new NetworkEvent.Context();
        codec.handler().accept(copy, () -> context);
        if (!context.getPacketHandled()) Minecraft.m_91087_().out.println("unhandled packet " + this.name);
    }
}
