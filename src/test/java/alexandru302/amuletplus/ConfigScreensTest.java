/*
 * Checks the mod's config screens end to end through the host. It covers the home screen's title
 * and link buttons, and the client screen that the home screen opens, whose Done writes a flipped
 * switch to the client TOML file. It also checks that another mod's tracker_order list keeps its
 * ordinary row and that a pause-menu button opens the home screen. Each test begins from
 * Game.reset.
 */
package alexandru302.amuletplus;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import alexandru302.amuletplus.client.config.AmuletPlusConfigHomeScreen;

import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.config.ModConfig;

import nonamecrackers2.crackerslib.client.gui.ConfigScreen;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ConfigScreensTest {
    @BeforeEach
    void reset() {
        Game.reset();
    }

    @Test
    void theHomeScreenOpensTheClientScreenWhoseDoneSavesAFlippedSwitch() throws IOException {
        String home = Game.run("mods", "frame");
        assertTrue(home.contains("text 192,20 [#FFFFFF underlined]Amulet+"), home);
        assertTrue(home.contains("[#5865F2]Discord tooltip \"Join the community for help and news\""), home);
        assertTrue(home.contains("[#ABABAB]GitHub"), home);
        assertTrue(Game.run("click 200 190").contains("open link https://community.example/channels/placeholder"));

        String client = Game.run("click 213 59", "frame");
        assertInstanceOf(ConfigScreen.class, Minecraft.m_91087_().f_91080_);
        assertTrue(client.contains("text 10,38 [#FFFFFF]enable_overlay"), client);
        // tracker_order is not listed here; EditModeTest shows the edit screen's save writing it.
        assertFalse(client.contains("tracker_order"), client);

        // 149,222 falls inside the Done box, x 99 to 198 and y 212 to 231, so it saves and goes
        // back; the saved false shows that 317,42 flipped enable_overlay.
        Game.run("click 317 42", "click 149 222");
        assertInstanceOf(AmuletPlusConfigHomeScreen.class, Minecraft.m_91087_().f_91080_);
        String file = Files.readString(Game.clientFile());
        assertTrue(file.contains("enable_overlay = false"), file);
        assertTrue(file.contains("edit_position = \"amuletplus:edit_mode\""), file);
    }

    @Test
    void anotherModKeepsItsOwnTrackerOrder() {
        ForgeConfigSpec other = new ForgeConfigSpec.Builder().configure(builder -> builder.defineListAllowEmpty(
                List.of("tracker_order"), () -> List.of("a"), o -> true)).getRight();
        new ModConfig(ModConfig.Type.CLIENT, other, "othermod").load(Game.RUN.resolve("config"));
        // A list named tracker_order from an unrelated mod must show as a plain row with no ✔
        // toggle, so the special handling applies only to Amulet+'s config.
        Minecraft.m_91087_().m_91152_(new ConfigScreen("othermod", ModConfig.Type.CLIENT, other, null));
        String screen = Game.run("frame");
        assertTrue(screen.contains("text 10,38 [#FFFFFF]tracker_order"), screen);
        assertFalse(screen.contains("✔"), screen);
    }

    @Test
    void theMenuButtonOpensTheHomeScreen() {
        String pause = Game.run("join", "pause", "frame");
        assertTrue(pause.contains("button 319,92 size 20x20 [#FFD533]A+"), pause);
        Game.run("click 325 100");
        assertInstanceOf(AmuletPlusConfigHomeScreen.class, Minecraft.m_91087_().f_91080_);
    }
}
