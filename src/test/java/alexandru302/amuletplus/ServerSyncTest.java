/*
 * Checks how the server's overlay switches reach the client and what the client then hides. On
 * join they arrive on the amuletplus:main channel as one byte, printed as a packet. It also checks
 * that channel negotiation refuses a peer with another protocol version or without the channel.
 */
package alexandru302.amuletplus;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkRegistry;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ServerSyncTest {
    private static final ResourceLocation CHANNEL = ResourceLocation.fromNamespaceAndPath("amuletplus", "main");

    @BeforeEach
    void reset() {
        Game.reset();
        Game.run("amulet TrackingBlue 0 64 100 100 Storm", "amulet TrackingRed 0 64 50 50 Base");
    }

    /**
     * The file is written before joining so that the join reads it; Game.reset deletes it between
     * tests.
     */
    private static String joinWith(String serverFile) throws IOException {
        Files.createDirectories(Game.serverFile().getParent());
        Files.writeString(Game.serverFile(), serverFile);
        return Game.run("join", "frame");
    }

    @Test
    void theServerSwitchesCrossTheWireAsOneByteAndTurnTheClientOff() throws IOException {
        String defaults = Game.run("join", "frame");
        // 0x7f means all seven switches are on. 0x7e shows that overlays is bit 0, and turning off
        // directions and red clears bits 1 and 3, which gives 0x75.
        assertTrue(defaults.contains("packet amuletplus:main 007f"), defaults);
        assertTrue(defaults.contains("[#FFFF55]●") && defaults.contains("Base - 50m"), defaults);

        Game.run("leave");
        String noRedNoDirections = joinWith("enable_server_directions = false\nenable_server_red_tracker = false\n");
        assertTrue(noRedNoDirections.contains("packet amuletplus:main 0075"), noRedNoDirections);
        assertTrue(noRedNoDirections.contains("text 14,14 [#5555FF]Storm - 100m"), noRedNoDirections);
        assertFalse(noRedNoDirections.contains("Base") || noRedNoDirections.contains("●"), noRedNoDirections);

        Game.run("leave");
        String noOverlay = joinWith("enable_server_overlays = false\n");
        assertTrue(noOverlay.contains("packet amuletplus:main 007e"), noOverlay);
        assertFalse(noOverlay.contains("Storm"), noOverlay);
    }

    @Test
    void aPeerWithAnotherProtocolVersionOrWithoutTheChannelIsRefused() {
        assertEquals(List.of(), NetworkRegistry.refusedBy(Map.of(CHANNEL, "1"), true));
        assertEquals(List.of(CHANNEL), NetworkRegistry.refusedBy(Map.of(CHANNEL, "2"), true));
        assertEquals(List.of(CHANNEL), NetworkRegistry.refusedBy(Map.of(), false));
    }
}
