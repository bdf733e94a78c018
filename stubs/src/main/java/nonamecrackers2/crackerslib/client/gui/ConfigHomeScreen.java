// Stand-in for CrackersLib's ConfigHomeScreen: the mod's title, a button for each of its config
// specs (the server's is inactive unless a single-player world is loaded), its extra buttons in
// rows of totalColumns, and Done.
package nonamecrackers2.crackerslib.client.gui;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractButton;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.config.ModConfig;

import nonamecrackers2.crackerslib.client.config.ConfigHomeScreenFactory;
import nonamecrackers2.crackerslib.client.gui.title.TitleLogo;

public class ConfigHomeScreen extends Screen {
    protected final String modid;
    protected final Map<ModConfig.Type, ForgeConfigSpec> specs;
    protected final TitleLogo title;
    protected final boolean isWorldLoaded;
    protected final boolean hasSinglePlayerServer;
    @Nullable
    protected final Screen previous;
    protected final List<Supplier<AbstractButton>> extraButtons;
    protected final int totalColumns;

    public ConfigHomeScreen(String modid, Map<ModConfig.Type, ForgeConfigSpec> specs, TitleLogo title, boolean isWorldLoaded, boolean hasSinglePlayerServer, @Nullable Screen previous, List<Supplier<AbstractButton>> extraButtons, int totalColumns) {
        super(Component.m_237119_());
        this.modid = modid;
        this.specs = specs;
        this.title = title;
        this.isWorldLoaded = isWorldLoaded;
        this.hasSinglePlayerServer = hasSinglePlayerServer;
        this.previous = previous;
        this.extraButtons = extraButtons;
        this.totalColumns = totalColumns;
    }

    public static Builder builder(TitleLogo title) {
        return new Builder(title);
    }

    @Override
    protected void m_7856_() {
        int y = 40 + this.title.height();
        for (Map.Entry<ModConfig.Type, ForgeConfigSpec> spec : this.specs.entrySet()) {
            Button button = m_142416_(Button.m_253074_(Component.m_237115_("gui.crackerslib.screen.config." + spec.getKey().extension()),
                            b -> this.f_96541_.m_91152_(new ConfigScreen(this.modid, spec.getKey(), spec.getValue(), this)))
                    .m_252987_(this.f_96543_ / 2 - 75, y, 150, 20).m_253136_());
            button.f_93623_ = spec.getKey() != ModConfig.Type.SERVER || this.isWorldLoaded && this.hasSinglePlayerServer;
            y += 24;
        }
        for (int i = 0; i < this.extraButtons.size(); i++) {
            AbstractButton button = m_142416_(this.extraButtons.get(i).get());
            button.setPosition(this.f_96543_ / 2 - this.totalColumns * 52 + 2 + i % this.totalColumns * 104, this.f_96544_ - 52 - i / this.totalColumns * 24);
        }
        m_142416_(Button.m_253074_(Component.m_237115_("gui.done"), b -> m_7379_()).m_252987_(this.f_96543_ / 2 - 75, this.f_96544_ - 28, 150, 20).m_253136_());
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        this.title.render(graphics, this.f_96547_, this.f_96543_ / 2, 20);
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
    }

    @Override
    public void m_7379_() {
        this.f_96541_.m_91152_(this.previous);
    }

    public static class Builder {
        private final TitleLogo title;
        private final List<Supplier<AbstractButton>> extraButtons = new ArrayList<>();
        private int totalColumns = 2;

        private Builder(TitleLogo title) {
            this.title = title;
        }

        public Builder addLinkButton(Component text, String link, Tooltip tooltip) {
            // Pressing this button only prints the link, whereas CrackersLib's link button opens
            // it.
            this.extraButtons.add(() -> Button.m_253074_(text, b -> Minecraft.m_91087_().out.println("open link " + link)).m_253046_(100, 20).m_257505_(tooltip).m_253136_());
            return this;
        }

        public ConfigHomeScreenFactory build(CustomHomeScreen constructor) {
            List<Supplier<AbstractButton>> extraButtons = List.copyOf(this.extraButtons);
            return (modid, specs, isWorldLoaded, hasSinglePlayerServer, previous) ->
                    constructor.build(modid, specs, this.title, isWorldLoaded, hasSinglePlayerServer, previous, extraButtons, this.totalColumns);
        }

        /** Makes a mod's home screen from what the builder collected. */
        @FunctionalInterface
        public interface CustomHomeScreen {
            ConfigHomeScreen build(String modid, Map<ModConfig.Type, ForgeConfigSpec> specs, TitleLogo title, boolean isWorldLoaded, boolean hasSinglePlayerServer, @Nullable Screen previous, List<Supplier<AbstractButton>> extraButtons, int totalColumns);
        }
    }
}
