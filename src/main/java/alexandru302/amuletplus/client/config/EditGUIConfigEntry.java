/*
 * A config-menu entry that holds no setting of its own and instead shows a button which opens
 * GuiAmuletEditMode, passing the screen open at the time of the click. getCurrentValue always
 * returns CONFIG_VALUE, while setCurrentValue and onSavedAndClosed are empty, so the entry never
 * writes config data. The button can be pressed only when mc.f_91073_ is non-null.
 */
package alexandru302.amuletplus.client.config;

import alexandru302.amuletplus.client.overlay.GuiAmuletEditMode;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.network.chat.Component;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.config.ModConfig;

import nonamecrackers2.crackerslib.client.gui.widget.config.entry.ConfigEntry;
import nonamecrackers2.crackerslib.common.config.preset.ConfigPreset;

@OnlyIn(Dist.CLIENT)
public class EditGUIConfigEntry extends ConfigEntry<String, Button> {

    /**
     * Fixed marker reported as the entry's value; nothing stores or reads it back here.
     */
    public static final String CONFIG_VALUE = "amuletplus:edit_mode";

    public EditGUIConfigEntry(Minecraft minecraft, String modId, ModConfig.Type type, String path, ForgeConfigSpec spec, Runnable onValueUpdated) {
        super(minecraft, modId, type, path, spec, onValueUpdated);
    }

    @Override
    protected String getCurrentValue() {
        return CONFIG_VALUE;
    }

    @Nullable
    public Tooltip getTooltip(ConfigPreset cachedConfig) {
        // Ignores cachedConfig and always shows the entry's description.
        return Tooltip.m_257550_(this.description);
    }

    @Override
    protected Button buildWidget(int x, int y, int width, int height) {
        Minecraft mc = Minecraft.m_91087_();
        boolean inWorld = mc.f_91073_ != null;

        // The button is placed 6 pixels right of x at a fixed 60 by 20 size, and the width and
        // height passed in are not used.
        Button button = Button.m_253074_(
                        Component.m_237115_("gui.amuletplus.button.edit_gui")
                                .m_130940_(inWorld ? ChatFormatting.GREEN : ChatFormatting.GRAY),
                        b -> mc.m_91152_(new GuiAmuletEditMode(mc.f_91080_))
                )
                .m_252987_(x + 6, y, 60, 20)
                .m_253136_();

        // This flag matches the gray label. Outside a world, the error tooltip replaces the
        // description so the player sees why the button does nothing.
        button.f_93623_ = inWorld;
        if (!inWorld) {
            button.m_257544_(Tooltip.m_257550_(Component.m_237115_("gui.amuletplus.config.edit_position.error")));
        }

        return button;
    }

    @Override
    protected void setCurrentValue(String value) {
    }

    public void onSavedAndClosed() {
    }
}
