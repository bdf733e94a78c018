/*
 * Mod entry point that Forge constructs once at load time: it registers the network packets and
 * the client and server config specs, and, only on the physical client, hooks the config screen
 * and menu button listeners onto the mod event bus.
 */
package alexandru302.amuletplus;

import alexandru302.amuletplus.client.config.AmuletPlusClientConfigEvents;
import alexandru302.amuletplus.network.AmuletPlusNetwork;

import com.mojang.logging.LogUtils;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.slf4j.Logger;

@Mod(AmuletPlus.MODID)
public class AmuletPlus {
    public static final String MODID = "amuletplus";
    public static final Logger LOGGER = LogUtils.getLogger();

    public AmuletPlus() {
        IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
        var context = ModLoadingContext.get();
        AmuletPlusNetwork.registerPackets();

        context.registerConfig(ModConfig.Type.CLIENT, AmuletPlusConfig.CLIENT_SPEC);
        context.registerConfig(ModConfig.Type.SERVER, AmuletPlusConfig.SERVER_SPEC);

        // The nested supplier means the client config event class is only referenced when running
        // on the client, so a dedicated server never has to load it.
        DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> {
            bus.addListener(AmuletPlusClientConfigEvents::registerConfigScreen);
            bus.addListener(AmuletPlusClientConfigEvents::registerConfigMenuButton);
        });
    }
}
