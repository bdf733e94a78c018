/*
 * Extends the CrackersLib config screen so that config values whose default equals
 * EditGUIConfigEntry.CONFIG_VALUE get a custom entry, and so that this mod's client config screen
 * shows an overlay preview. For that client screen, init first clears the preview cache, widens
 * the button row to four columns and adds a toggle button before the layout is arranged. After
 * that, each value change rebuilds the cache from the list items, and each frame draws the preview
 * on top while the toggle is on.
 */
package alexandru302.amuletplus.mixin;

import alexandru302.amuletplus.AmuletPlus;
import alexandru302.amuletplus.client.config.ConfigOverlayPreview;
import alexandru302.amuletplus.client.config.EditGUIConfigEntry;

import java.util.Optional;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.layouts.GridLayout;
import net.minecraft.network.chat.Component;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.config.ModConfig;

import nonamecrackers2.crackerslib.client.gui.ConfigScreen;
import nonamecrackers2.crackerslib.client.gui.widget.config.ConfigCategory;
import nonamecrackers2.crackerslib.client.gui.widget.config.ConfigOptionList;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.LocalCapture;

@Mixin(ConfigScreen.class)
public abstract class ConfigScreenMixin {

    @Shadow @Final private ModConfig.Type type;
    @Shadow @Final private String modid;
    @Shadow private ConfigOptionList list;

    /**
     * Instance field, so each newly built screen starts with the preview shown; the toggle button
     * flips it only for that screen's lifetime.
     */
    @Unique
    private boolean amuletplus$showPreview = true;

    /**
     * Intercepts the registration of config value building to handle custom EditMode values.
     */
    @Redirect(
            method = "buildConfigList",
            at = @At(
                    value = "INVOKE",
                    target = "Lnonamecrackers2/crackerslib/client/gui/widget/config/ConfigOptionList;addConfigValue(Ljava/lang/String;Lnonamecrackers2/crackerslib/client/gui/widget/config/ConfigOptionList$ConfigEntryBuilder;Ljava/util/Optional;)V"),
            remap = false
    )
    private static void amuletplus$handleConfigEntry(ConfigOptionList list, String key, ConfigOptionList.ConfigEntryBuilder builder, Optional<ConfigCategory> category) {
        // The cast works because Mixin applies the accessor interface to ConfigOptionList at load
        // time.
        var accessor = (ConfigOptionListAccessor) list;
        ForgeConfigSpec spec = accessor.getSpec();
        
        // A key that is missing or not a ConfigValue fails the instanceof check below and falls
        // through to the original builder.
        var configValue = spec.getValues().get(key);
        if (configValue instanceof ForgeConfigSpec.ConfigValue<?> cv) {
            // This check does not use isClientConfig, so any config screen's value whose default
            // equals the marker gets the custom entry; the return keeps the key from being added a
            // second time.
            if (EditGUIConfigEntry.CONFIG_VALUE.equals(cv.getDefault())) {
                list.addConfigValue(key, EditGUIConfigEntry::new, category);
                return;
            }
        }
        list.addConfigValue(key, builder, category);
    }

    @Inject(method = "init", at = @At("HEAD"))
    private void amuletplus$clearCacheOnOpen(CallbackInfo ci) {
        // Clearing at the start of init keeps preview data from an earlier screen from being drawn
        // before the first value change.
        if (isClientConfig()) ConfigOverlayPreview.clear();
    }

    @Inject(method = "onValueChanged", at = @At("TAIL"), remap = false)
    private void amuletplus$updatePreviewCache(CallbackInfo ci) {
        // The null guard skips updating when no option list is set yet.
        if (isClientConfig() && this.list != null) {
            var accessor = (ConfigOptionListAccessor) this.list;
            // Injected at TAIL, so the cache is rebuilt from every list item after the changed
            // value has been applied.
            ConfigOverlayPreview.update(accessor.getItems());
        }
    }

    @Inject(method = "render", at = @At("TAIL"))
    private void amuletplus$renderPreview(GuiGraphics g, int mouseX, int mouseY, float partialTick, CallbackInfo ci) {
        // Drawing at TAIL puts the preview over everything the screen has already rendered; the
        // toggle flag hides it.
        if (isClientConfig() && amuletplus$showPreview) {
            ConfigOverlayPreview.render(g, ((ConfigScreen)(Object)this).f_96543_, 36);
        }
    }

    @Redirect(
        method = "init",
        at = @At(value = "INVOKE", target = "Lnet/minecraft/client/gui/layouts/GridLayout;createRowHelper(I)Lnet/minecraft/client/gui/layouts/GridLayout$RowHelper;")
    )
    private GridLayout.RowHelper amuletplus$adjustRowHelper(GridLayout layout, int originalColumns) {
        // The client config uses 4 columns; other configs keep the original column count
        int cols = isClientConfig() ? 4 : originalColumns;
        return layout.m_264606_(cols);
    }

    /**
     * The captured locals are the root layout and the row helper in use when arrangeElements is
     * about to run, so the button is added before positions are computed; CAPTURE_FAILSOFT skips
     * the injection instead of crashing if those locals do not match.
     */
    @Inject(
        method = "init",
        at = @At(value = "INVOKE", target = "Lnet/minecraft/client/gui/layouts/GridLayout;arrangeElements()V"),
        locals = LocalCapture.CAPTURE_FAILSOFT
    )
    private void amuletplus$addPreviewToggleTextButton(CallbackInfo ci, GridLayout rootLayout, GridLayout.RowHelper rightHelper) {
        if (isClientConfig()) {
            // The click handler flips the shared flag, which render reads, and relabels the button
            // from the new value.
            rightHelper.m_264139_(Button.m_253074_(amuletplus$getButtonText(amuletplus$showPreview), button -> {
                amuletplus$showPreview = !amuletplus$showPreview;
                button.m_93666_(amuletplus$getButtonText(amuletplus$showPreview));
           })
            .m_253046_(20, 20)
            .m_257505_(Tooltip.m_257550_(Component.m_237115_("gui.amuletplus.button.preview_overlay.description")))
            .m_253136_());
        }
    }

    @Unique
    private Component amuletplus$getButtonText(boolean active) {
        // A check mark while the preview is shown, a cross while it is hidden.
        return Component.m_237113_(active ? "✔" : "❌");
    }

    @Unique
    private boolean isClientConfig() {
        // Both conditions must hold, so other mods' screens and this mod's non-client configs are
        // left unchanged.
        return modid.equals(AmuletPlus.MODID) && type.equals(ModConfig.Type.CLIENT);
    }
}
