// Stand-in for Forge's mixin bootstrap: a Java agent that boots the real Mixin with the mod's mixin
// configs (the MixinConfigs of the manifests on the class path, or <modid>.mixins.json) and applies
// them as each class loads.
package standin.host;

import com.electronwill.nightconfig.core.UnmodifiableConfig;
import com.electronwill.nightconfig.toml.TomlParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.ProtectionDomain;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.jar.Manifest;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

public final class MixinAgent {
    /**
     * Classes whose internal names start with one of these prefixes never reach Mixin, so a target
     * under org/ would load unchanged; under Forge, the module layer a class loads in decides
     * this, not its name.
     */
    private static final List<String> LIBRARIES = List.of("java/", "javax/", "jdk/", "sun/", "com/sun/", "org/", "com/google/",
            "com/electronwill/", "io/netty/", "net/jodah/", "standin/");
    private static final ThreadLocal<Boolean> TRANSFORMING = ThreadLocal.withInitial(() -> false);
    private static IMixinTransformer transformer;
    private static List<String> mixinPackages;

    private MixinAgent() {
    }

    public static void premain(String args, Instrumentation instrumentation) {
        MixinBootstrap.init();
        mixinConfigs().forEach(Mixins::addConfiguration);
        mixinPackages = Mixins.getConfigs().stream().map(c -> c.getConfig().getMixinPackage().replace('/', '.')).toList();
        // The side is always CLIENT here, so the server list of each mixin config is never
        // applied.
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        MixinService.phaseConsumer.accept(MixinEnvironment.Phase.INIT);
        MixinService.phaseConsumer.accept(MixinEnvironment.Phase.DEFAULT);
        transformer = MixinService.transformerFactory.createTransformer();
        instrumentation.addTransformer(new ClassFileTransformer() {
            @Override
            public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
                return loader == null || name == null || TRANSFORMING.get() || LIBRARIES.stream().anyMatch(name::startsWith) ? null : apply(name.replace('/', '.'), bytes);
            }
        });
    }

    public static boolean isActive() {
        return transformer != null;
    }

    private static byte[] apply(String name, byte[] bytes) {
        TRANSFORMING.set(true);
        try {
            byte[] transformed = transformer.transformClassBytes(name, name, bytes);
            return transformed == bytes ? null : transformed;
        } catch (Throwable t) {
            // The JVM would load the class untransformed and say nothing: stop instead.
            System.err.println("Mixin could not transform " + name);
            t.printStackTrace();
            Runtime.getRuntime().halt(1);
            return null;
        } finally {
            TRANSFORMING.set(false);
        }
    }

    /** The packages of the mixins, whose classes only Mixin may load. */
    public static List<String> mixinPackages() {
        return mixinPackages;
    }

    /** The id of the mod whose META-INF/mods.toml is on the class path. */
    public static String modId() {
        URL url = ClassLoader.getSystemResource("META-INF/mods.toml");
        if (url == null) throw new IllegalStateException("no META-INF/mods.toml on the class path");
        try (Reader in = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
            List<UnmodifiableConfig> mods = new TomlParser().parse(in).get("mods");
            // Only the first [[mods]] entry counts, though Forge loads every mod a mods.toml
            // lists.
            return mods.get(0).get("modId");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static List<String> mixinConfigs() {
        List<String> configs = new ArrayList<>();
        try {
            for (URL url : Collections.list(ClassLoader.getSystemResources("META-INF/MANIFEST.MF"))) {
                try (InputStream in = url.openStream()) {
                    String names = new Manifest(in).getMainAttributes().getValue("MixinConfigs");
                    if (names != null) for (String name : names.split(",")) configs.add(name.trim());
                }
            }
            String fallback = modId() + ".mixins.json";
            if (configs.isEmpty() && ClassLoader.getSystemResource(fallback) != null) configs.add(fallback);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return configs;
    }
}
