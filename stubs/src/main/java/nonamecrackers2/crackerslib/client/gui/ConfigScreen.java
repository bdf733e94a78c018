// Stand-in for CrackersLib's ConfigScreen: a spec's values listed under their sections, and a
// footer row with Done (sets the edited values, saves and goes back) and Cancel (drops them).
package nonamecrackers2.crackerslib.client.gui;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.layouts.GridLayout;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.config.ModConfig;

import nonamecrackers2.crackerslib.client.event.impl.AddConfigEntryToMenuEvent;
import nonamecrackers2.crackerslib.client.gui.widget.config.ConfigCategory;
import nonamecrackers2.crackerslib.client.gui.widget.config.ConfigOptionList;
import nonamecrackers2.crackerslib.client.gui.widget.config.entry.BooleanConfigEntry;
import nonamecrackers2.crackerslib.client.gui.widget.config.entry.ValueConfigEntry;

public class ConfigScreen extends Screen {
    private final String modid;
    private final ModConfig.Type type;
    private final ForgeConfigSpec spec;
    private final Screen homeScreen;
    private ConfigOptionList list;

    public ConfigScreen(String modid, ModConfig.Type type, ForgeConfigSpec spec, Screen homeScreen) {
        super(Component.m_237115_("gui.crackerslib.screen.config." + type.extension()));
        this.modid = modid;
        this.type = type;
        this.spec = spec;
        this.homeScreen = homeScreen;
    }

    @Override
    protected void m_7856_() {
        GridLayout footer = new GridLayout();
        GridLayout.RowHelper buttons = footer.m_264606_(2);
        this.list = new ConfigOptionList(this.f_96541_, this.modid, this.type, this.spec, this::onValueChanged);
        buildConfigList(this.list, this.spec, this.modid, this.type);
        this.list.arrange(10, 32, this.f_96543_);
        m_142416_(this.list);
        buttons.m_264139_(Button.m_253074_(Component.m_237115_("gui.done"), b -> save()).m_253046_(100, 20).m_253136_());
        buttons.m_264139_(Button.m_253074_(Component.m_237115_("gui.cancel"), b -> m_7379_()).m_253046_(100, 20).m_253136_());
        footer.m_264036_();
        footer.setPosition((this.f_96543_ - footer.getWidth()) / 2, this.f_96544_ - 28);
        footer.visitChildren(child -> m_142416_((AbstractWidget) child));
    }

    public static void buildConfigList(ConfigOptionList list, ForgeConfigSpec spec, String modid, ModConfig.Type type) {
        Map<List<String>, ConfigCategory> categories = new HashMap<>();
        for (ForgeConfigSpec.ConfigValue<?> value : spec.valueList()) {
            List<String> path = value.getPath();
            if (MinecraftForge.EVENT_BUS.post(new AddConfigEntryToMenuEvent(modid, path))) continue;
            Optional<ConfigCategory> category = Optional.empty();
            for (int i = 1; i < path.size(); i++) {
                Optional<ConfigCategory> parent = category;
                category = Optional.of(categories.computeIfAbsent(List.copyOf(path.subList(0, i)), section -> list.makeCategory(section.get(section.size() - 1), parent)));
            }
            ConfigOptionList.ConfigEntryBuilder builder = value.getDefault() instanceof Boolean ? BooleanConfigEntry::new : ValueConfigEntry::new;
            list.addConfigValue(String.join(".", path), builder, category);
        }
    }

    public void onValueChanged() {
    }

    private void save() {
        this.list.entries().forEach(entry -> entry.onSavedAndClosed());
        this.spec.save();
        m_7379_();
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        graphics.m_280653_(this.f_96547_, this.f_96539_, this.f_96543_ / 2, 12, 0xFFFFFF);
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
    }

    @Override
    public void m_7379_() {
        this.f_96541_.m_91152_(this.homeScreen);
    }
}
