// Stand-in for CrackersLib's ConfigMenuButtonEvent: posted on a mod's bus to collect the factory of
// its menu button, which the pause menu builds with a press that opens the mod's home screen.
package nonamecrackers2.crackerslib.client.event.impl;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;

import net.minecraft.client.gui.components.Button;
import net.minecraftforge.eventbus.api.Event;

public class ConfigMenuButtonEvent extends Event {
    private static final Map<String, Function<Button.OnPress, Button>> FACTORIES = new LinkedHashMap<>();
    private final String modid;

    public ConfigMenuButtonEvent(String modid) {
        this.modid = modid;
    }

    public void registerFactory(Function<Button.OnPress, Button> factory) {
        FACTORIES.put(this.modid, factory);
    }

    public static Map<String, Function<Button.OnPress, Button>> factories() {
        return FACTORIES;
    }
}
