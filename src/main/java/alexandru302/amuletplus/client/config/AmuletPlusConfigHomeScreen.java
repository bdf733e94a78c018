/*
 * Gives the mod its own config home screen type: a subclass of CrackersLib's ConfigHomeScreen that
 * adds no behaviour. Its one constructor passes the mod id, specs, title logo, world and server
 * flags, previous screen, extra buttons and column count to the parent unchanged. The tests check
 * for this class after Done and after the pause-menu button.
 */
package alexandru302.amuletplus.client.config;

import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import javax.annotation.Nullable;

import net.minecraft.client.gui.components.AbstractButton;
import net.minecraft.client.gui.screens.Screen;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.config.ModConfig;

import nonamecrackers2.crackerslib.client.gui.ConfigHomeScreen;
import nonamecrackers2.crackerslib.client.gui.title.TitleLogo;

/**
 * The mod's config home screen; CrackersLib's builder creates it through this constructor.
 */
public class AmuletPlusConfigHomeScreen extends ConfigHomeScreen {
    public AmuletPlusConfigHomeScreen(String modid, Map<ModConfig.Type, ForgeConfigSpec> specs, TitleLogo title, boolean isWorldLoaded, boolean hasSinglePlayerServer, @Nullable Screen previous, List<Supplier<AbstractButton>> extraButtons, int totalColumns) {
        super(modid, specs, title, isWorldLoaded, hasSinglePlayerServer, previous, extraButtons, totalColumns);
    }
}
