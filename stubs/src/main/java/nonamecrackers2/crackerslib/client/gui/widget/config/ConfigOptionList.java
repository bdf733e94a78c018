// Stand-in for CrackersLib's ConfigOptionList: the rows of a config screen, each value built into
// an entry by the builder it is added with.
package nonamecrackers2.crackerslib.client.gui.widget.config;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.network.chat.Component;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.config.ModConfig;

import nonamecrackers2.crackerslib.client.gui.widget.config.entry.ConfigEntry;

public class ConfigOptionList implements Renderable, GuiEventListener {
    private final List<ConfigListItem> items = new ArrayList<>();
    private final ForgeConfigSpec spec;
    private final Minecraft minecraft;
    private final String modid;
    private final ModConfig.Type type;
    private final Runnable onValueUpdated;

    public ConfigOptionList(Minecraft minecraft, String modid, ModConfig.Type type, ForgeConfigSpec spec, Runnable onValueUpdated) {
        this.minecraft = minecraft;
        this.modid = modid;
        this.type = type;
        this.spec = spec;
        this.onValueUpdated = onValueUpdated;
    }

    @FunctionalInterface
    public interface ConfigEntryBuilder {
        ConfigEntry<?, ?> build(Minecraft minecraft, String modid, ModConfig.Type type, String path, ForgeConfigSpec spec, Runnable onValueUpdated);
    }

    public void addConfigValue(String path, ConfigEntryBuilder builder, Optional<ConfigCategory> category) {
        ConfigEntry<?, ?> entry = builder.build(this.minecraft, this.modid, this.type, path, this.spec, this.onValueUpdated);
        category.ifPresentOrElse(c -> c.add(entry), () -> this.items.add(entry));
    }

    public ConfigCategory makeCategory(String name, Optional<ConfigCategory> parent) {
        ConfigCategory category = new ConfigCategory(Component.m_237113_(name));
        parent.ifPresentOrElse(p -> p.add(category), () -> this.items.add(category));
        return category;
    }

    public void arrange(int x, int y, int width) {
        for (ConfigListItem item : this.items) y = item.arrange(x, y, width);
    }

    public List<ConfigEntry<?, ?>> entries() {
        List<ConfigEntry<?, ?>> entries = new ArrayList<>();
        this.items.forEach(item -> item.forEachEntry(entries::add));
        return entries;
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        this.items.forEach(item -> item.m_88315_(graphics, mouseX, mouseY, partialTick));
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        for (ConfigListItem item : this.items) if (item.m_6375_(mouseX, mouseY, button)) return true;
        return false;
    }
}
