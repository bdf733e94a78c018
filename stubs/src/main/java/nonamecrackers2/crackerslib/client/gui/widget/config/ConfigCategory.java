// Stand-in for CrackersLib's ConfigCategory: a section's title over its indented rows.
package nonamecrackers2.crackerslib.client.gui.widget.config;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

import nonamecrackers2.crackerslib.client.gui.widget.config.entry.ConfigEntry;

public class ConfigCategory implements ConfigListItem {
    private final Component name;
    private final List<ConfigListItem> children = new ArrayList<>();
    private int x;
    private int y;

    public ConfigCategory(Component name) {
        this.name = name;
    }

    public void add(ConfigListItem item) {
        this.children.add(item);
    }

    @Override
    public int arrange(int x, int y, int width) {
        this.x = x;
        this.y = y;
        y += 20;
        for (ConfigListItem child : this.children) y = child.arrange(x + 10, y, width);
        return y;
    }

    @Override
    public void forEachEntry(Consumer<ConfigEntry<?, ?>> action) {
        this.children.forEach(child -> child.forEachEntry(action));
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        graphics.m_280614_(Minecraft.m_91087_().f_91062_, this.name, this.x, this.y + 6, 0xFFFF55, false);
        this.children.forEach(child -> child.m_88315_(graphics, mouseX, mouseY, partialTick));
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        for (ConfigListItem child : this.children) if (child.m_6375_(mouseX, mouseY, button)) return true;
        return false;
    }
}
