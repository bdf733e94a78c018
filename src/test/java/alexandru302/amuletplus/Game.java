package alexandru302.amuletplus;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.client.Minecraft;
import net.minecraftforge.common.ForgeConfigSpec;

import standin.host.Host;

import top.theillusivec4.curios.api.CuriosApi;

/**
 * The game as a player runs it: the host loads the mod once into a fresh run folder, and each test
 * acts through the host's actions.
 */
final class Game {
    static final Path RUN;
    /** The client config file as the host's load wrote it. */
    static final String LOADED_CLIENT_FILE;
    private static final ByteArrayOutputStream OUT = new ByteArrayOutputStream();
    private static final Host HOST;

    static {
        try {
            RUN = Files.createTempDirectory("amuletplus-run");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        HOST = new Host(RUN, new PrintStream(OUT, true, StandardCharsets.UTF_8));
        HOST.load();
        try {
            LOADED_CLIENT_FILE = Files.readString(clientFile());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private Game() {
    }

    /** Takes the actions, one a line as the host reads them, and returns what they printed. */
    static String run(String... actions) {
        OUT.reset();
        for (String action : actions) HOST.act(action);
        return OUT.toString(StandardCharsets.UTF_8);
    }

    /** Out of the world with no screen and no amulet, both config files at their defaults. */
    @SuppressWarnings("unchecked")
    static void reset() {
        run("join");
        CuriosApi.getCuriosHelper().getSlots(Minecraft.m_91087_().f_91074_).clear();
        run("leave", "shift up", "player 0 0 0 0");
        for (ForgeConfigSpec.ConfigValue<?> value : AmuletPlusConfig.CLIENT_SPEC.valueList())
            ((ForgeConfigSpec.ConfigValue<Object>) value).set(value.getDefault());
        AmuletPlusConfig.CLIENT_SPEC.save();
        try {
            Files.deleteIfExists(serverFile());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    static Path clientFile() {
        return RUN.resolve("config/amuletplus-client.toml");
    }

    static Path serverFile() {
        return RUN.resolve("saves/world/serverconfig/amuletplus-server.toml");
    }
}
