// Stand-in for the game and Forge's loader: loads the mod named by META-INF/mods.toml as Forge
// does (constructs its @Mod class, registers its event subscribers, binds its client config and
// posts the mod-bus events it listens to), then takes a player's actions from standard input, one
// a line. Start it with the stand-in jar as its Java agent, which applies the mod's mixins.
package standin.host;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.UncheckedIOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.ChatScreen;
import net.minecraft.client.gui.screens.PauseScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.locale.Language;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.network.NetworkRegistry;

import nonamecrackers2.crackerslib.client.event.impl.ConfigMenuButtonEvent;
import nonamecrackers2.crackerslib.client.event.impl.RegisterConfigScreensEvent;
import nonamecrackers2.witherstormmod.common.item.AmuletItem;

import top.theillusivec4.curios.api.CuriosApi;

public final class Host {
    private static final Map<String, Integer> KEYS = Map.of("ESCAPE", 256, "ENTER", 257, "RIGHT", 262, "LEFT", 263, "DOWN", 264, "UP", 265, "F1", 290);

    private final Path runDir;
    private final PrintStream out;
    private final Minecraft minecraft = Minecraft.m_91087_();
    private final LocalPlayer player = new LocalPlayer();
    private String modId;
    private int mouseX;
    private int mouseY;

    public Host(Path runDir, PrintStream out) {
        this.runDir = runDir;
        this.out = out;
        this.minecraft.out = out;
    }

    public static void main(String[] args) throws IOException {
        if (!MixinAgent.isActive()) {
            System.err.println("Start the host with the stand-in jar as its Java agent (-javaagent:...-standin.jar).");
            System.exit(1);
        }
        Host host = new Host(Path.of(args.length > 0 ? args[0] : "run"), System.out);
        host.load();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) host.act(line);
    }

    public void load() {
        this.modId = MixinAgent.modId();
        Language.load(this.modId);
        ModLoadingContext.get().setActiveModId(this.modId);
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        List<Class<?>> classes = modClasses();
        for (Class<?> type : classes) {
            Mod mod = type.getAnnotation(Mod.class);
            if (mod == null || !mod.value().equals(this.modId)) continue;
            try {
                type.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("could not construct " + type.getName(), e);
            }
            this.out.println("Loaded mod " + this.modId + " (" + type.getName() + ")");
        }
        for (Class<?> type : classes) {
            Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
            if (subscriber != null && Arrays.asList(subscriber.value()).contains(DistExecutor.DIST) && (subscriber.modid().isEmpty() || subscriber.modid().equals(this.modId)))
                (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(type);
        }
        // Only CLIENT configs load at startup; Forge loads COMMON configs at this point too, and
        // this host never loads them.
        for (ModConfig config : ModLoadingContext.get().getConfigs())
            if (config.getType() == ModConfig.Type.CLIENT) this.out.println("Client config: " + config.load(this.runDir.resolve("config")));
        modBus.post(new RegisterConfigScreensEvent(this.modId));
        modBus.post(new ConfigMenuButtonEvent(this.modId));
    }

    /** The classes beside the mod's mods.toml, less the mixins, which only Mixin may load. */
    private List<Class<?>> modClasses() {
        List<String> mixinPackages = MixinAgent.mixinPackages();
        try {
            URI toml = ClassLoader.getSystemResource("META-INF/mods.toml").toURI();
            Path root = toml.getScheme().equals("jar") ? FileSystems.newFileSystem(toml, Map.of()).getPath("/") : Path.of(toml).getParent().getParent();
            List<Class<?>> classes = new ArrayList<>();
            try (Stream<Path> files = Files.walk(root)) {
                for (Path file : files.filter(f -> f.toString().endsWith(".class")).toList()) {
                    String name = root.relativize(file).toString().replace(file.getFileSystem().getSeparator(), ".").replaceAll("\\.class$", "");
                    if (mixinPackages.stream().noneMatch(name::startsWith)) classes.add(Class.forName(name, false, ClassLoader.getSystemClassLoader()));
                }
            }
            return classes;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (URISyntaxException | ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Takes one action; then the client's main thread runs the work queued for it. */
    public void act(String line) {
        String[] words = line.trim().split("\\s+");
        try {
            switch (words[0]) {
                case "" -> {
                }
                case "amulet" -> amulet(words);
                case "player" -> {
                    this.player.m_6034_(Double.parseDouble(words[1]), Double.parseDouble(words[2]), Double.parseDouble(words[3]));
                    this.player.f_20885_ = Float.parseFloat(words[4]);
                }
                case "join" -> join();
                case "leave" -> leave();
                case "frame" -> frame();
                case "mods" -> this.minecraft.m_91152_(RegisterConfigScreensEvent.createHome(this.modId, this.minecraft.f_91080_));
                case "pause" -> this.minecraft.m_91152_(new PauseScreen());
                case "chat" -> this.minecraft.m_91152_(new ChatScreen());
                case "click" -> {
                    move(words);
                    // "right" gives button 1 and anything else 0, GLFW's right and left buttons,
                    // so no middle click can be sent.
                    screen().m_6375_(this.mouseX, this.mouseY, words.length > 3 && words[3].equals("right") ? 1 : 0);
                }
                case "drag" -> {
                    int fromX = this.mouseX, fromY = this.mouseY;
                    move(words);
                    // Drag and release always report button 0, whereas the game passes the button
                    // actually held.
                    screen().m_7979_(this.mouseX, this.mouseY, 0, this.mouseX - fromX, this.mouseY - fromY);
                }
                case "release" -> {
                    move(words);
                    screen().m_6348_(this.mouseX, this.mouseY, 0);
                }
                case "key" -> key(words[1].toUpperCase());
                case "shift" -> Screen.setShiftDown(words[1].equals("down"));
                default -> this.out.println("error: unknown action '" + words[0] + "'");
            }
        } catch (RuntimeException e) {
            this.out.println("error: " + e);
        }
        this.minecraft.runTasks();
    }

    private void amulet(String[] words) {
        List<ItemStack> slots = CuriosApi.getCuriosHelper().getSlots(this.player);
        ItemStack amulet = slots.stream().filter(s -> s.m_41720_() instanceof AmuletItem).findFirst().orElseGet(() -> {
            slots.add(new ItemStack(new AmuletItem()));
            return slots.get(slots.size() - 1);
        });
        String id = words[1];
        CompoundTag pos = new CompoundTag();
        pos.m_128405_("X", Integer.parseInt(words[2]));
        pos.m_128405_("Y", Integer.parseInt(words[3]));
        pos.m_128405_("Z", Integer.parseInt(words[4]));
        CompoundTag tag = amulet.m_41784_();
        tag.m_128365_(id + "Pos", pos);
        tag.m_128405_(id + "Dist", Integer.parseInt(words[5]));
        tag.m_128359_(id + "Name", String.join(" ", Arrays.copyOfRange(words, 6, words.length)));
    }

    private void join() {
        if (this.minecraft.f_91073_ != null) throw new IllegalStateException("already in a world");
        for (ModConfig config : ModLoadingContext.get().getConfigs())
            if (config.getType() == ModConfig.Type.SERVER) this.out.println("Server config: " + config.load(this.runDir.resolve("saves/world/serverconfig")));
        Map<ResourceLocation, String> versions = NetworkRegistry.versions();
        List<ResourceLocation> refused = new ArrayList<>(NetworkRegistry.refusedBy(versions, true));
        refused.addAll(NetworkRegistry.refusedBy(versions, false));
        if (!refused.isEmpty()) {
            unloadServerConfigs();
            this.out.println("Disconnected: incompatible network channels " + refused);
            return;
        }
        this.minecraft.f_91073_ = new ClientLevel();
        this.minecraft.f_91074_ = this.player;
        this.minecraft.m_91152_(null);
        this.out.println("Joined the world");
        // The event gets a fresh ServerPlayer, not the player this host moves, whereas the
        // server's event carries the player who joined.
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(new ServerPlayer()));
    }

    private void leave() {
        unloadServerConfigs();
        this.minecraft.f_91073_ = null;
        this.minecraft.f_91074_ = null;
        this.minecraft.m_91152_(null);
        this.out.println("Left the world");
    }

    private void unloadServerConfigs() {
        for (ModConfig config : ModLoadingContext.get().getConfigs()) if (config.getType() == ModConfig.Type.SERVER) config.unload();
    }

    private void frame() {
        GuiGraphics graphics = new GuiGraphics(this.out);
        this.out.println("-- frame");
        // Posted once per frame, naming no overlay and even with no world loaded, whereas Forge
        // posts it after each overlay the HUD draws in a world.
        MinecraftForge.EVENT_BUS.post(new RenderGuiOverlayEvent.Post(graphics));
        if (this.minecraft.f_91080_ != null) this.minecraft.f_91080_.m_88315_(graphics, this.mouseX, this.mouseY, 0);
    }

    private void key(String name) {
        // The word arrives upper-cased, so a single letter maps to its character code as GLFW
        // numbers letters: "key a" sends 65.
        int code = KEYS.getOrDefault(name, name.length() == 1 ? (int) name.charAt(0) : -1);
        if (code == -1) throw new IllegalArgumentException("unknown key " + name);
        // Shift gives modifier bits 1, GLFW's shift bit, and the scancode is always 0, where the
        // game passes the real one.
        if (this.minecraft.f_91080_ != null) this.minecraft.f_91080_.m_7933_(code, 0, Screen.m_96638_() ? 1 : 0);
        else if (code == 290) this.minecraft.f_91066_.f_92062_ = !this.minecraft.f_91066_.f_92062_;
    }

    private void move(String[] words) {
        this.mouseX = Integer.parseInt(words[1]);
        this.mouseY = Integer.parseInt(words[2]);
    }

    private Screen screen() {
        if (this.minecraft.f_91080_ == null) throw new IllegalStateException("no screen is open");
        return this.minecraft.f_91080_;
    }
}
