/*
 * Checks what loading the mod registers and writes: both config specs, client first, and a client
 * TOML whose values sit in nested sections and carry range comments. It also loads a hand-written
 * file with out-of-range and wrongly typed values. Afterwards it reloads the run folder's config
 * so that later tests see the usual file.
 */
package alexandru302.amuletplus;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.toml.TomlParser;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;

import org.junit.jupiter.api.Test;

class ModLoadTest {
    @Test
    void loadingRegistersBothSpecsAndWritesTheClientFileInItsSections() {
        List<ModConfig> configs = ModLoadingContext.get().getConfigs();
        assertEquals(List.of(ModConfig.Type.CLIENT, ModConfig.Type.SERVER), configs.stream().map(ModConfig::getType).toList());
        assertEquals(List.of(AmuletPlusConfig.CLIENT_SPEC, AmuletPlusConfig.SERVER_SPEC), configs.stream().map(ModConfig::getSpec).toList());

        // LOADED_CLIENT_FILE is read once right after the host's load, so other tests that save
        // the config cannot change what is parsed here.
        CommentedConfig file = new TomlParser().parse(Game.LOADED_CLIENT_FILE);
        assertEquals(10, file.<Integer>get("overlay_x"));
        assertEquals("●", file.get("directions.symbols.symbolCenterDirection"));
        assertEquals("#FFFF55", file.get("directions.colors.symbolCenterDirectionColor"));
        assertEquals(true, file.get("red_tracker.enable_red_tracker"));
        assertEquals(true, file.get("background.background_border.enable_background_border"));
        assertEquals("The horizontal distance of the overlay from the left of the screen.\nRange: 0 ~ 4000", file.getComment("overlay_x"));
    }

    @Test
    void valuesOutOfRangeOrFailingTheListCheckReadAsTheirDefaults() throws IOException {
        Game.reset();
        Path folder = Files.createTempDirectory("amuletplus-config");
        Files.writeString(folder.resolve("amuletplus-client.toml"), """
                tracker_order = ["TrackingRed", 3]
                overlay_x = 4001
                overlay_y = 4000
                overlay_scale = 0.05
                """);
        ModConfig client = ModLoadingContext.get().getConfigs().get(0);
        try {
            client.load(folder);
            assertEquals(10, AmuletPlusConfig.CLIENT.overlayX.get());
            // 4000 is the top of the 0 to 4000 range and is kept, while 4001 falls back to the
            // default 10. Scale 0.05 reads as its default 1.0, and a list holding the number 3
            // fails the list check, so the whole default order comes back.
            assertEquals(4000, AmuletPlusConfig.CLIENT.overlayY.get());
            assertEquals(1.0, AmuletPlusConfig.CLIENT.overlayScale.get());
            assertEquals(List.of("TrackingBlue", "TrackingAqua", "TrackingGreen", "TrackingGray", "TrackingRed"), AmuletPlusConfig.CLIENT.trackerOrder.get());
        } finally {
            client.load(Game.RUN.resolve("config"));
        }
    }
}
