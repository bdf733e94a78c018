// Stand-in for CrackersLib's entries of number, text and list values: a button showing the value.
package nonamecrackers2.crackerslib.client.gui.widget.config.entry;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.config.ModConfig;

public class ValueConfigEntry extends ConfigEntry<Object, Button> {
    private Object value;

    public ValueConfigEntry(Minecraft minecraft, String modid, ModConfig.Type type, String path, ForgeConfigSpec spec, Runnable onValueUpdated) {
        super(minecraft, modid, type, path, spec, onValueUpdated);
        this.value = value().get();
    }

    @Override
    protected Object getCurrentValue() {
        return this.value;
    }

    @Override
    protected void setCurrentValue(Object value) {
        this.value = value;
    }

    @Override
    protected Button buildWidget(int x, int y, int width, int height) {
        // The press action is empty, so these values can't be changed here, unlike CrackersLib's
        // entries, which edit them.
        return Button.m_253074_(Component.m_237113_(String.valueOf(this.value)), b -> {
        }).m_252987_(x, y, width, height).m_253136_();
    }
}
