// Stand-in for CrackersLib's ConfigEntry: a value's row, its name and the widget that edits it.
package nonamecrackers2.crackerslib.client.gui.widget.config.entry;

import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.network.chat.Component;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.config.ModConfig;

import nonamecrackers2.crackerslib.client.gui.widget.config.ConfigListItem;

public abstract class ConfigEntry<T, W extends AbstractWidget> implements ConfigListItem {
    protected final Minecraft minecraft;
    protected final String path;
    protected final ForgeConfigSpec spec;
    protected final Runnable onValueUpdated;
    protected final Component name;
    protected final Component description;
    protected W widget;
    private int x;
    private int y;

    public ConfigEntry(Minecraft minecraft, String modid, ModConfig.Type type, String path, ForgeConfigSpec spec, Runnable onValueUpdated) {
        this.minecraft = minecraft;
        this.path = path;
        this.spec = spec;
        this.onValueUpdated = onValueUpdated;
        this.name = Component.m_237113_(path.substring(path.lastIndexOf('.') + 1));
        String comment = value().getComment();
        this.description = Component.m_237113_(comment == null ? "" : comment);
    }

    protected abstract T getCurrentValue();

    protected abstract void setCurrentValue(T value);

    protected abstract W buildWidget(int x, int y, int width, int height);

    @SuppressWarnings("unchecked")
    protected ForgeConfigSpec.ConfigValue<T> value() {
        return (ForgeConfigSpec.ConfigValue<T>) this.spec.getValues().get(this.path);
    }

    /** Sets the edited value into the spec, as Done does. */
    public void onSavedAndClosed() {
        value().set(getCurrentValue());
    }

    @Override
    public int arrange(int x, int y, int width) {
        this.x = x;
        this.y = y;
        this.widget = buildWidget(width - 160, y, 100, 20);
        return y + 24;
    }

    @Override
    public void forEachEntry(Consumer<ConfigEntry<?, ?>> action) {
        action.accept(this);
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        graphics.m_280614_(this.minecraft.f_91062_, this.name, this.x, this.y + 6, 0xFFFFFF, false);
        this.widget.m_88315_(graphics, mouseX, mouseY, partialTick);
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        return this.widget.m_6375_(mouseX, mouseY, button);
    }
}
