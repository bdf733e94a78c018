// Stand-in for CrackersLib's RegisterConfigScreensEvent: posted on a mod's bus; the mod registers
// its home screen with the specs it shows.
package nonamecrackers2.crackerslib.client.event.impl;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.config.ModConfig;

import nonamecrackers2.crackerslib.client.config.ConfigHomeScreenFactory;

public class RegisterConfigScreensEvent extends Event {
    private static final Map<String, Function<Screen, Screen>> SCREENS = new HashMap<>();
    private final String modid;

    public RegisterConfigScreensEvent(String modid) {
        this.modid = modid;
    }

    public Registration builder(ConfigHomeScreenFactory factory) {
        return new Registration(factory);
    }

    /** The registered home screen of a mod, over the screen it returns to; null when it has none. */
    @Nullable
    public static Screen createHome(String modid, @Nullable Screen previous) {
        Function<Screen, Screen> factory = SCREENS.get(modid);
        return factory == null ? null : factory.apply(previous);
    }

    public class Registration {
        private final ConfigHomeScreenFactory factory;
        private final Map<ModConfig.Type, ForgeConfigSpec> specs = new EnumMap<>(ModConfig.Type.class);

        private Registration(ConfigHomeScreenFactory factory) {
            this.factory = factory;
        }

        public Registration addSpec(ModConfig.Type type, ForgeConfigSpec spec) {
            this.specs.put(type, spec);
            return this;
        }

        public void register() {
            Map<ModConfig.Type, ForgeConfigSpec> specs = new EnumMap<>(this.specs);
            // The host's world is a single-player one.
            SCREENS.put(RegisterConfigScreensEvent.this.modid, previous -> {
                boolean world = Minecraft.m_91087_().f_91073_ != null;
                return this.factory.build(RegisterConfigScreensEvent.this.modid, specs, world, world, previous);
            });
        }
    }
}
