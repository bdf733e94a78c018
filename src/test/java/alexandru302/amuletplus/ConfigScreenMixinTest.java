/*
 * Drives the client config screen through the host as a player would, opening it from the home
 * screen and reading printed frames for the mod's additions. These are an Edit GUI button that
 * works only in a world and opens the overlay edit screen, a live overlay preview that follows
 * toggles before they are saved, and a footer toggle that hides the preview. Each test starts from
 * Game.reset, out of a world with default configs, and the server screen must carry none of these
 * additions.
 */
package alexandru302.amuletplus;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import alexandru302.amuletplus.client.overlay.GuiAmuletEditMode;

import net.minecraft.client.Minecraft;

import nonamecrackers2.crackerslib.client.gui.ConfigScreen;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The mod's mixins on CrackersLib's config screen, opened from the home screen as a player does. */
class ConfigScreenMixinTest {
    /**
     * ConfigScreensTest confirms that this click lands on a ConfigScreen listing enable_overlay.
     */
    private static final String OPEN_CLIENT_SCREEN = "click 213 59";

    @BeforeEach
    void reset() {
        Game.reset();
    }

    @Test
    void theEditEntryIsActiveOnlyInAWorldAndOpensEditModeOverTheScreen() {
        String outside = Game.run("mods", OPEN_CLIENT_SCREEN, "frame");
        assertTrue(outside.contains("button 273,152 size 60x20 [#AAAAAA]Edit GUI inactive tooltip \"Join a world to edit the overlay position\""), outside);
        // 300,160 lies inside the Edit GUI box printed above, x 273 to 332 and y 152 to 171, so
        // the click reaches the inactive button, and the screen must stay the config screen.
        Game.run("click 300 160");
        assertInstanceOf(ConfigScreen.class, Minecraft.m_91087_().f_91080_);

        String inWorld = Game.run("key ESCAPE", "join", "mods", OPEN_CLIENT_SCREEN, "frame");
        assertTrue(inWorld.contains("button 273,152 size 60x20 [#55FF55]Edit GUI\n"), inWorld);
        Game.run("click 300 160");
        assertInstanceOf(GuiAmuletEditMode.class, Minecraft.m_91087_().f_91080_);
        Game.run("click 260 220");
        assertInstanceOf(ConfigScreen.class, Minecraft.m_91087_().f_91080_);
    }

    @Test
    void thePreviewFollowsUnsavedToggles() {
        String saved = Game.run("mods", OPEN_CLIENT_SCREEN, "frame");
        assertTrue(saved.contains("fill 273,36 to 407,97 #96212121"), saved);
        assertTrue(saved.contains("text 289,84 [#FF5555]Red Tracker - 12m"), saved);

        // Turning the red tracker off removes one 11-pixel row from the preview, so its bottom
        // edge moves from 97 to 86.
        String withoutRed = Game.run("click 317 598", "frame");
        assertTrue(withoutRed.contains("fill 273,36 to 407,86 #96212121"), withoutRed);
        assertFalse(withoutRed.contains("Red Tracker"), withoutRed);

        String flipped = Game.run("click 317 138", "frame");
        assertTrue(flipped.contains("text 277,40 [#5555FF]Wither Storm - 250m"), flipped);
        assertTrue(flipped.contains("text 397,40 [#FFFF55]●"), flipped);
        assertTrue(Game.run("click 250 222", "mods", OPEN_CLIENT_SCREEN, "frame").contains("Red Tracker"));
    }

    @Test
    void theToggleSharesTheFooterRowAndHidesThePreview() {
        String shown = Game.run("mods", OPEN_CLIENT_SCREEN, "frame");
        assertTrue(shown.contains("button 99,212 size 100x20 [#FFFFFF]Done"), shown);
        assertTrue(shown.contains("button 307,212 size 20x20 [#FFFFFF]✔"), shown);
        String hidden = Game.run("click 317 222", "frame");
        assertTrue(hidden.contains("button 307,212 size 20x20 [#FFFFFF]❌"), hidden);
        // With the preview hidden, no fill is printed anywhere on this screen.
        assertFalse(hidden.contains("fill"), hidden);
    }

    @Test
    void theServerScreenIsLeftAlone() {
        String server = Game.run("join", "mods", "click 213 83", "frame");
        assertTrue(server.contains("text 10,38 [#FFFFFF]enable_server_overlays"), server);
        assertTrue(server.contains("button 111,212 size 100x20 [#FFFFFF]Done"), server);
        assertFalse(server.contains("✔"), server);
        assertFalse(server.contains("fill"), server);
    }
}
