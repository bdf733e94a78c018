/*
 * Mixin accessor that exposes the private children list of a CrackersLib ConfigCategory to code
 * that casts a category to this interface.
 */
package alexandru302.amuletplus.mixin;

import java.util.List;

import nonamecrackers2.crackerslib.client.gui.widget.config.ConfigCategory;
import nonamecrackers2.crackerslib.client.gui.widget.config.ConfigListItem;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(ConfigCategory.class)
public interface ConfigCategoryAccessor {
    @Accessor("children")
    List<ConfigListItem> getChildren();
}
