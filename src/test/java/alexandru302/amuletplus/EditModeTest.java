/*
 * Exercises the overlay edit screen, which each test opens by joining a world, opening the client
 * config screen and pressing Edit GUI. Plain drags move the box and set the position label to
 * Custom, and shift drags swap tracker rows. The position button cycles presets both ways, and
 * flipping keeps the box in place. Save writes position, flip and order to the client file, while
 * cancel and Escape leave it untouched.
 */
package alexandru302.amuletplus;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import alexandru302.amuletplus.client.overlay.GuiAmuletEditMode;

import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

import net.minecraft.client.Minecraft;

import nonamecrackers2.crackerslib.client.gui.ConfigScreen;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The overlay edit screen, opened from the client config screen's Edit GUI button in a world. */
class EditModeTest {
    /**
     * A plain click steps to the next preset and a " right" suffix steps back; from Top Middle,
     * two back-steps pass Top Left and wrap to Center, and one forward click from Center wraps to
     * Top Left.
     */
    private static final String POSITION = "click 200 170";

    @BeforeEach
    void open() {
        Game.reset();
        Game.run("join", "mods", "click 213 59", "click 300 160", "frame");
        assertInstanceOf(GuiAmuletEditMode.class, Minecraft.m_91087_().f_91080_);
    }

    @Test
    void aDragNudgesARowSwapAndFlipAreWrittenBySave() throws IOException {
        String dragged = Game.run("shift down", "click 20 27", "drag 20 50", "release 20 50", "shift up", "click 50 30", "drag 150 80", "release 150 80", "frame");
        assertTrue(dragged.contains("fill 110,60 to 244,119 #0A212121"), dragged);
        assertTrue(dragged.contains("[#FFFFFF]Position: Custom"), dragged);
        assertTrue(dragged.contains("tooltip 150,80 [#FFFFFF]X: 110 Y: 60"), dragged);
        // After the drag the box starts at 110,60, and RIGHT, D and W nudge it to 112,59. The flip
        // at 250,195 then stores x as the right edge, 112 plus the 134-pixel width, which gives
        // 246. The click at 150,220 saves.
        Game.run("key RIGHT", "key D", "key W", "click 250 195", "click 150 220");
        assertInstanceOf(ConfigScreen.class, Minecraft.m_91087_().f_91080_);
        String file = Files.readString(Game.clientFile());
        assertTrue(file.contains("overlay_x = 246") && file.contains("overlay_y = 59") && file.contains("flipped = true"), file);
        assertTrue(file.contains("tracker_order = [\"TrackingBlue\", \"TrackingGray\", \"TrackingGreen\", \"TrackingAqua\", \"TrackingRed\"]"), file);
    }

    @Test
    void cancelAndEscapeLeaveTheConfigUnchanged() throws IOException {
        String before = Files.readString(Game.clientFile());
        Game.run("click 50 30", "drag 150 80", "release 150 80", "click 250 220");
        assertInstanceOf(ConfigScreen.class, Minecraft.m_91087_().f_91080_);
        Game.run("click 300 160", "click 50 30", "drag 150 80", "release 150 80", "key ESCAPE");
        assertInstanceOf(ConfigScreen.class, Minecraft.m_91087_().f_91080_);
        assertEquals(before, Files.readString(Game.clientFile()));
        // 10 is overlay_x's default, so the in-memory value is unchanged as well as the file.
        assertEquals(10, AmuletPlusConfig.CLIENT.overlayX.get());
    }

    @Test
    void thePositionButtonCyclesThePresetsBothWays() {
        String forward = Game.run(POSITION, "frame");
        assertTrue(forward.contains("fill 146,10 to 280,69") && forward.contains("Position: Top Middle"), forward);
        String back = Game.run(POSITION + " right", POSITION + " right", "frame");
        assertTrue(back.contains("sound minecraft:ui.button.click"), back);
        assertTrue(back.contains("fill 146,91 to 280,150") && back.contains("Position: Center"), back);
        String wrapped = Game.run(POSITION, "frame");
        assertTrue(wrapped.contains("fill 10,10 to 144,69") && wrapped.contains("Position: Top Left"), wrapped);
    }

    @Test
    void aShiftDragSwapsRowsAndResetSortingRestoresThem() {
        // Row text starts at y 14, 11 pixels apart, so 27 falls in the Aqua row (text at 25) and
        // 50 in the Gray row (text at 47); the shift drag swaps those two.
        String swapped = Game.run("shift down", "click 20 27", "drag 20 50", "release 20 50", "shift up", "frame");
        assertTrue(swapped.contains("text 26,25 [#FFFFFF]White Tracker") && swapped.contains("text 26,47 [#55FFFF]Aqua Tracker"), swapped);
        GuiAmuletEditMode edit = (GuiAmuletEditMode) Minecraft.m_91087_().f_91080_;
        assertEquals(List.of("TrackingBlue", "TrackingGray", "TrackingGreen", "TrackingAqua", "TrackingRed"), edit.getCachedOrder());
        // 150,195 restores the default order in the screen's cached order.
        Game.run("click 150 195");
        assertEquals(List.of("TrackingBlue", "TrackingAqua", "TrackingGreen", "TrackingGray", "TrackingRed"), edit.getCachedOrder());
    }

    @Test
    void flippingKeepsTheBoxInPlaceAndAnchorsItsRightEdge() {
        // The drag leaves the box at 50,30, and flipping keeps that fill while marking its right
        // edge with a 3-pixel red square centred on 184,30.
        String flipped = Game.run("click 50 30", "drag 90 50", "release 90 50", "click 250 195", "frame");
        assertTrue(flipped.contains("fill 50,30 to 184,89 #0A212121"), flipped);
        assertTrue(flipped.contains("fill 183,29 to 185,31 #FFFF0000"), flipped);
        assertTrue(flipped.contains("Flipped: [#55FF55]ON"), flipped);
        String cycled = Game.run(POSITION, POSITION, "frame");
        assertTrue(cycled.contains("fill 146,10 to 280,69") && cycled.contains("Position: Top Middle"), cycled);
    }
}
