// Stand-in for CrackersLib's AddConfigEntryToMenuEvent: posted on the Forge bus for each value a
// config screen is about to list; a canceled value is left out.
package nonamecrackers2.crackerslib.client.event.impl;

import java.util.List;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.eventbus.api.Event;

public class AddConfigEntryToMenuEvent extends Event {
    private final String modid;
    private final List<String> path;

    public AddConfigEntryToMenuEvent(String modid, List<String> path) {
        this.modid = modid;
        this.path = path;
    }

    public String getModId() {
        return this.modid;
    }

    public boolean isValue(ForgeConfigSpec.ConfigValue<?> value) {
        return value.getPath().equals(this.path);
    }
}
