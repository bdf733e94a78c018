/*
 * Hooks Amulet+ into the crackerslib configuration UI on the client. registerConfigScreen builds a
 * home screen from an underlined "Amulet+" text title and two link buttons, adds the CLIENT and
 * SERVER specs to the same builder, and finishes with register(). registerConfigMenuButton
 * supplies a factory for a small recolored "A+" button that runs whatever press action it is
 * handed. onOptionAddedToMenu filters the entries as the generated menu is filled.
 */
package alexandru302.amuletplus.client.config;

import alexandru302.amuletplus.AmuletPlus;
import alexandru302.amuletplus.AmuletPlusConfig;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;

import nonamecrackers2.crackerslib.client.event.impl.AddConfigEntryToMenuEvent;
import nonamecrackers2.crackerslib.client.event.impl.ConfigMenuButtonEvent;
import nonamecrackers2.crackerslib.client.event.impl.RegisterConfigScreensEvent;
import nonamecrackers2.crackerslib.client.gui.ConfigHomeScreen;
import nonamecrackers2.crackerslib.client.gui.title.TextTitle;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public class AmuletPlusClientConfigEvents {

    /**
     * The title is built from the text, its measured width and the font's f_92710_ value. The
     * width is measured with the same font that draws it. The home screen passes
     * AmuletPlusConfigHomeScreen::new to build, so that class is constructed in place of a plain
     * home screen.
     */
    public static void registerConfigScreen(RegisterConfigScreensEvent event) {

        Minecraft mc = Minecraft.m_91087_();

        Component text =
                Component.m_237113_(
                        ChatFormatting.UNDERLINE + "Amulet+"
                );

        int textWidth = mc.f_91062_.m_92852_(text);

        var title = new TextTitle(
                text,
                textWidth,
                mc.f_91062_.f_92710_
        );

        // The chain runs builder with the finished home screen first, then one addSpec per config
        // type, and register() last. The menu therefore covers both the CLIENT and the SERVER
        // options of AmuletPlusConfig.
        event.builder(
                ConfigHomeScreen.builder(title)

                        .addLinkButton(
                                Component.m_237115_(
                                                "gui.crackerslib.screen.config.discord"
                                        )
                                        .m_130948_(
                                                Style.f_131099_.m_178520_(
                                                        0xFF5865F2
                                                )
                                        ),
                                "https://community.example/channels/placeholder",
                                Tooltip.m_257550_(
                                        Component.m_237115_(
                                                "gui.amuletplus.config.discord.info"
                                        )
                                )
                        )

                        .addLinkButton(
                                Component.m_237115_(
                                                "gui.crackerslib.screen.config.github"
                                        )
                                        .m_130948_(
                                                Style.f_131099_.m_178520_(
                                                        0xFFABABAB
                                                )
                                        ),
                                "https://code.example/projects/placeholder",
                                Tooltip.m_257550_(
                                        Component.m_237115_(
                                                "gui.crackerslib.screen.config.github.info"
                                        )
                                )
                        )

                        .build(AmuletPlusConfigHomeScreen::new)
        )

                .addSpec(
                        ModConfig.Type.CLIENT,
                        AmuletPlusConfig.CLIENT_SPEC
                )

                .addSpec(
                        ModConfig.Type.SERVER,
                        AmuletPlusConfig.SERVER_SPEC
                )

                .register();
    }

    /**
     * The factory is handed the press action and only wraps it. The label and color are fixed
     * here, and the button is returned after setFGColor so the recolor applies to the instance
     * crackerslib places.
     */
    public static void registerConfigMenuButton(ConfigMenuButtonEvent event) {
        event.registerFactory(onPress -> {
            Button button = Button.m_253074_(
                    Component.m_237113_("A+"),
                    onPress
            ).m_253136_();
            button.setFGColor(0xFFFFD533);
            return button;
        });
    }

    /**
     * Hides "trackerOrder" from the generated config menu.
     */
    @SubscribeEvent
    public static void onOptionAddedToMenu(AddConfigEntryToMenuEvent event) {
        // Both checks must pass. Entries from other mods, or other Amulet+ options, are never
        // cancelled. Cancelling keeps this entry out of the menu while the value stays part of
        // CLIENT_SPEC.
        if (event.getModId().equals(AmuletPlus.MODID) && event.isValue(AmuletPlusConfig.CLIENT.trackerOrder))
            event.setCanceled(true);
    }

}
