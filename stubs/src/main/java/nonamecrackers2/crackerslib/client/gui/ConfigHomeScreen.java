// Stand-in for CrackersLib's ConfigHomeScreen: the mod's title, a button for each of its config
// specs (one whose config is not loaded, such as the server's outside a world, is inactive), its
// link buttons and Done.
package nonamecrackers2.crackerslib.client.gui;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.config.ModConfig;

import nonamecrackers2.crackerslib.client.gui.title.TextTitle;

public class ConfigHomeScreen extends Screen {
    protected final String modid;
    protected final Map<ModConfig.Type, ForgeConfigSpec> specs;
    protected final TextTitle title;
    protected final List<LinkButton> links;
    @Nullable
    protected final Screen previous;

    public ConfigHomeScreen(String modid, Map<ModConfig.Type, ForgeConfigSpec> specs, TextTitle title, List<LinkButton> links, @Nullable Screen previous) {
        super(title.text());
        this.modid = modid;
        this.specs = specs;
        this.title = title;
        this.links = links;
        this.previous = previous;
    }

    public static Builder builder(TextTitle title) {
        return new Builder(title);
    }

    @Override
    protected void m_7856_() {
        int y = 40 + this.title.height();
        for (Map.Entry<ModConfig.Type, ForgeConfigSpec> spec : this.specs.entrySet()) {
            Button button = m_142416_(Button.m_253074_(Component.m_237115_("gui.crackerslib.screen.config." + spec.getKey().extension()),
                            b -> this.f_96541_.m_91152_(new ConfigScreen(this.modid, spec.getKey(), spec.getValue(), this)))
                    .m_252987_(this.f_96543_ / 2 - 75, y, 150, 20).m_253136_());
            button.f_93623_ = spec.getValue().isLoaded();
            y += 24;
        }
        int x = this.f_96543_ / 2 - this.links.size() * 52 + 2;
        for (LinkButton link : this.links) {
            m_142416_(Button.m_253074_(link.text(), b -> this.f_96541_.out.println("open link " + link.link()))
                    .m_252987_(x, this.f_96544_ - 52, 100, 20).m_257505_(link.tooltip()).m_253136_());
            x += 104;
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

    public record LinkButton(Component text, String link, Tooltip tooltip) {
    }

    /** Makes a mod's home screen from what the builder collected. */
    @FunctionalInterface
    public interface Constructor<T extends ConfigHomeScreen> {
        T create(String modid, Map<ModConfig.Type, ForgeConfigSpec> specs, TextTitle title, List<LinkButton> links, @Nullable Screen previous);
    }

    /** Makes a mod's home screen for its specs, over the screen it returns to. */
    @FunctionalInterface
    public interface Factory {
        ConfigHomeScreen create(String modid, Map<ModConfig.Type, ForgeConfigSpec> specs, @Nullable Screen previous);
    }

    public static class Builder {
        private final TextTitle title;
        private final List<LinkButton> links = new ArrayList<>();

        private Builder(TextTitle title) {
            this.title = title;
        }

        public Builder addLinkButton(Component text, String link, Tooltip tooltip) {
            this.links.add(new LinkButton(text, link, tooltip));
            return this;
        }

        public <T extends ConfigHomeScreen> Factory build(Constructor<T> constructor) {
            List<LinkButton> links = List.copyOf(this.links);
            return (modid, specs, previous) -> constructor.create(modid, specs, this.title, links, previous);
        }
    }
}
