/*
 * When a player logs in on the server, packs seven boolean server config toggles into one byte and
 * sends it to that player alone over the mod's channel, where SyncAmuletConfigMessage carries it
 * to the client for decoding. The annotation registers the class on the Forge event bus, so its
 * handler needs no manual registration.
 */
package alexandru302.amuletplus.event;

import alexandru302.amuletplus.AmuletPlus;
import alexandru302.amuletplus.AmuletPlusConfig;
import alexandru302.amuletplus.network.AmuletPlusNetwork;
import alexandru302.amuletplus.network.SyncAmuletConfigMessage;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.PacketDistributor;

@Mod.EventBusSubscriber(modid = AmuletPlus.MODID)
public class ServerEvents {
    
    @SubscribeEvent
    public static void onPlayerJoin(PlayerEvent.PlayerLoggedInEvent event) {
        // Only server-side players pass this check, so the config read and the packet send happen
        // on the server.
        if (event.getEntity() instanceof ServerPlayer player) {
            AmuletPlusConfig.ServerConfig config = AmuletPlusConfig.SERVER;
            
            // Encode the raw boolean values into a single byte
            byte settings = 0;
            // Compound |= on a byte casts the result back implicitly; with overlays and the red
            // tracker enabled, settings becomes 1 | 8 = 9, and bit 7 is never set, so the byte
            // stays non-negative.
            if (config.enableServerOverlays.get())           settings |= (1 << 0); // Bit 0
            if (config.enableServerDirections.get())         settings |= (1 << 1); // Bit 1
            if (config.enableServerWitherStormTracker.get()) settings |= (1 << 2); // Bit 2
            if (config.enableServerRedTracker.get())         settings |= (1 << 3); // Bit 3
            if (config.enableServerGreenTracker.get())       settings |= (1 << 4); // Bit 4
            if (config.enableServerAquaTracker.get())        settings |= (1 << 5); // Bit 5
            if (config.enableServerWhiteTracker.get())       settings |= (1 << 6); // Bit 6
            
            AmuletPlusNetwork.CHANNEL.send(
                PacketDistributor.PLAYER.with(() -> player), 
                new SyncAmuletConfigMessage(settings)
            );
        }
    }
}
