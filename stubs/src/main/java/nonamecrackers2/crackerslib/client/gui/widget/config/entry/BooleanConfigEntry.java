// Stand-in for CrackersLib's entry of a boolean value: a button that flips it.
package nonamecrackers2.crackerslib.client.gui.widget.config.entry;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.config.ModConfig;

public class BooleanConfigEntry extends ConfigEntry<Boolean, Button> {
    private boolean value;

    public BooleanConfigEntry(Minecraft minecraft, String modid, ModConfig.Type type, String path, ForgeConfigSpec spec, Runnable onValueUpdated) {
        super(minecraft, modid, type, path, spec, onValueUpdated);
        this.value = value().get();
    }

    @Override
    protected Boolean getCurrentValue() {
        return this.value;
    }

    @Override
    protected void setCurrentValue(Boolean value) {
        this.value = value;
        if (this.widget != null) this.widget.m_93666_(label());
    }

    @Override
    protected Button buildWidget(int x, int y, int width, int height) {
        return Button.m_253074_(label(), b -> {
            setCurrentValue(!this.value);
            this.onValueUpdated.run();
        }).m_252987_(x, y, width, height).m_253136_();
    }

    private Component label() {
        return Component.m_237115_(this.value ? "options.on" : "options.off").m_130940_(this.value ? ChatFormatting.GREEN : ChatFormatting.RED);
    }
}
