// Stand-in for Forge's NetworkRegistry: the channels, and the version check made at login.
package net.minecraftforge.network;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.simple.SimpleChannel;

public final class NetworkRegistry {
    /** The version reported for a channel that the peer lacks. */
    public static final String ABSENT = "ABSENT";
    private static final Map<ResourceLocation, SimpleChannel> CHANNELS = new LinkedHashMap<>();

    private NetworkRegistry() {
    }

    public static SimpleChannel newSimpleChannel(ResourceLocation name, Supplier<String> networkProtocolVersion,
                                                 Predicate<String> clientAcceptedVersions, Predicate<String> serverAcceptedVersions) {
        SimpleChannel channel = new SimpleChannel(name, networkProtocolVersion, clientAcceptedVersions, serverAcceptedVersions);
        CHANNELS.put(name, channel);
        return channel;
    }

    /** The version of each channel on this side. */
    public static Map<ResourceLocation, String> versions() {
        Map<ResourceLocation, String> versions = new LinkedHashMap<>();
        CHANNELS.forEach((name, channel) -> versions.put(name, channel.version()));
        return versions;
    }

    /** The channels that refuse a peer's versions: a client checks the server's, a server the client's. */
    public static List<ResourceLocation> refusedBy(Map<ResourceLocation, String> peerVersions, boolean peerIsServer) {
        List<ResourceLocation> refused = new ArrayList<>();
        CHANNELS.forEach((name, channel) -> {
            if (!channel.accepts(peerVersions.getOrDefault(name, ABSENT), peerIsServer)) refused.add(name);
        });
        return refused;
    }
}
