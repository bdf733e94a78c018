/*
 * Mixin accessor exposing a ConfigOptionList's item list and its ForgeConfigSpec;
 * ConfigScreenMixin reads the spec to check default values and hands the items to the overlay
 * preview.
 */
package alexandru302.amuletplus.mixin;

import java.util.List;

import net.minecraftforge.common.ForgeConfigSpec;

import nonamecrackers2.crackerslib.client.gui.widget.config.ConfigListItem;
import nonamecrackers2.crackerslib.client.gui.widget.config.ConfigOptionList;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(ConfigOptionList.class)
public interface ConfigOptionListAccessor {
    @Accessor("items")
    List<ConfigListItem> getItems();

    @Accessor("spec")
    ForgeConfigSpec getSpec();
}
