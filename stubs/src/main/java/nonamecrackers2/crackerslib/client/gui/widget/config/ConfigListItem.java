// Stand-in for CrackersLib's ConfigListItem: a row of the config list, a section or a value.
package nonamecrackers2.crackerslib.client.gui.widget.config;

import java.util.function.Consumer;

import net.minecraft.client.gui.components.Renderable;
import net.minecraft.client.gui.components.events.GuiEventListener;

import nonamecrackers2.crackerslib.client.gui.widget.config.entry.ConfigEntry;

public interface ConfigListItem extends Renderable, GuiEventListener {
    /** Places the row, and any under it, from y down; returns the y below them. */
    int arrange(int x, int y, int width);

    void forEachEntry(Consumer<ConfigEntry<?, ?>> action);
}
