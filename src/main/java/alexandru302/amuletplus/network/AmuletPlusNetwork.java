/*
 * Creates the mod's single network channel and registers its one message type. Client and server
 * each accept the connection only when the other side reports exactly the same protocol string.
 * registerPackets must run before any message is sent, such as the config sync on login.
 */
package alexandru302.amuletplus.network;

import alexandru302.amuletplus.AmuletPlus;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

public class AmuletPlusNetwork {

    public static final String PROTOCOL_VERSION = "1";
    
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
        ResourceLocation.fromNamespaceAndPath(AmuletPlus.MODID, "main"),
        () -> PROTOCOL_VERSION,
        version -> PROTOCOL_VERSION.equals(version),
        version -> PROTOCOL_VERSION.equals(version)
    );

    public static void registerPackets() {
        // Each registration takes the next id, so the sync message gets 0 and any message
        // registered after it would get 1.
        int id = 0;
        CHANNEL.registerMessage(
            id++, 
            SyncAmuletConfigMessage.class, 
            SyncAmuletConfigMessage::toBytes, 
            SyncAmuletConfigMessage::new, 
            SyncAmuletConfigMessage::handle
        );
    }
}
