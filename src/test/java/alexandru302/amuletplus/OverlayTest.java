/*
 * Checks the in-world tracker overlay through printed frames: which amulet trackers are drawn, in
 * what order and colours, and which direction symbol head yaw selects. It also checks which rows
 * client switches, server switches or a negative distance hide, when other screens, F1 or the
 * master switch hide the overlay, and how flip, scale and window size place the box. Each test
 * begins from Game.reset with no amulet.
 */
package alexandru302.amuletplus;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class OverlayTest {
    @BeforeEach
    void reset() {
        Game.reset();
    }

    @Test
    void theAmuletsTrackersAreDrawnInTrackerOrderWithTheirColours() {
        assertEquals("-- frame\n", Game.run("join", "frame").replaceAll("(?s).*(-- frame)", "$1"));
        AmuletPlusConfig.CLIENT.backgroundColor.set("#80102030");
        String frame = Game.run("amulet TrackingRed 0 64 -50 50 Base", "amulet TrackingBlue 0 64 100 100 Storm", "player 0 64 0 0", "frame");
        // Blue precedes Red because tracker_order lists TrackingBlue first. The 92 width is 4
        // padding, 12 for the symbol column, 72 for the 12 characters of "Storm - 100m" at 6
        // pixels each, and 4 more padding.
        assertEquals("""
                -- frame
                fill 10,10 to 102,36 #80102030
                outline 10,10 size 92x26 #0AC8C8C8
                text 14,14 [#FFFF55]●
                text 26,14 [#5555FF]Storm - 100m
                text 14,25 [#FFFF55]⏪
                text 26,25 [#FF5555]Base - 50m
                """, frame);
    }

    @Test
    void theDirectionSymbolFollowsTheHeadYaw() {
        Game.run("amulet TrackingBlue 0 64 100 100 Storm", "join");
        // Up to 5 degrees either way gives the dot, 6 to 30 a single arrow and 31 or more a double
        // arrow; the sign picks the side, and -355 wraps to 5.
        String[][] symbols = {{"5", "●"}, {"-6", "⏵"}, {"-30", "⏵"}, {"-31", "⏩"}, {"6", "⏴"}, {"31", "⏪"}, {"30", "⏴"}, {"-355", "●"}};
        for (String[] yawAndSymbol : symbols) {
            String frame = Game.run("player 0 64 0 " + yawAndSymbol[0], "frame");
            assertTrue(frame.contains("text 14,14 [#FFFF55]" + yawAndSymbol[1]), yawAndSymbol[0] + ": " + frame);
        }
        AmuletPlusConfig.CLIENT.enableDirections.set(false);
        assertTrue(Game.run("frame").contains("text 14,14 [#5555FF]Storm - 100m"));
    }

    @Test
    void aRowIsHiddenByAClientSwitchAServerSwitchOrANegativeDistance() throws IOException {
        // Green's -1 distance hides its row, a client switch turns Red off and the server file's
        // white-tracker switch turns Gray off, so only Storm remains.
        Game.run("amulet TrackingBlue 0 64 100 100 Storm", "amulet TrackingGreen 0 64 100 -1 Lost", "amulet TrackingRed 0 64 50 50 Base",
                "amulet TrackingGray 0 64 50 30 Gray");
        AmuletPlusConfig.CLIENT.enableRedTracker.set(false);
        Files.createDirectories(Game.serverFile().getParent());
        Files.writeString(Game.serverFile(), "enable_server_white_tracker = false\n");
        String frame = Game.run("join", "frame");
        assertTrue(frame.contains("Storm - 100m"), frame);
        assertFalse(frame.contains("Lost") || frame.contains("Base") || frame.contains("Gray"), frame);
    }

    @Test
    void theOverlayHidesUnderOtherScreensWithTheGuiHiddenOrSwitchedOff() {
        Game.run("amulet TrackingBlue 0 64 100 100 Storm", "join");
        assertFalse(Game.run("pause", "frame").contains("Storm"));
        assertTrue(Game.run("chat", "frame").contains("Storm"));
        assertFalse(Game.run("key ESCAPE", "key F1", "frame").contains("Storm"));
        assertTrue(Game.run("key F1", "frame").contains("Storm"));
        AmuletPlusConfig.CLIENT.enableOverlay.set(false);
        assertFalse(Game.run("frame").contains("Storm"));
    }

    @Test
    void theBoxIsPlacedByFlipAndScaleAndStaysInTheWindow() {
        Game.run("amulet TrackingBlue 0 64 100 100 Storm", "join");
        AmuletPlusConfig.CLIENT.overlayX.set(4000);
        AmuletPlusConfig.CLIENT.overlayY.set(4000);
        String clamped = Game.run("frame");
        // The window is 427 by 240, so the 92 by 15 box is pulled back to start at 335,225.
        assertTrue(clamped.contains("fill 335,225 to 427,240"), clamped);
        AmuletPlusConfig.CLIENT.overlayX.set(100);
        AmuletPlusConfig.CLIENT.overlayY.set(20);
        AmuletPlusConfig.CLIENT.flipped.set(true);
        AmuletPlusConfig.CLIENT.overlayScale.set(2.0);
        String frame = Game.run("frame");
        // At scale 2 the 92 by 15 box becomes 184 by 30 and is pulled to the left edge at 0.
        // Flipped, the symbol sits in the right column at 82 of 92 unscaled, which prints at 164.
        assertTrue(frame.contains("fill 0,20 to 184,50"), frame);
        assertTrue(frame.contains("text 164,28 [#FFFF55]● scale 2.0"), frame);
    }
}
