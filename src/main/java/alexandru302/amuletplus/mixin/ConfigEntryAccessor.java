/*
 * Mixin interface that exposes a ConfigEntry's private path field and lets callers invoke its
 * non-public getCurrentValue method after casting an entry to this type.
 */
package alexandru302.amuletplus.mixin;

import nonamecrackers2.crackerslib.client.gui.widget.config.entry.ConfigEntry;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(ConfigEntry.class)
public interface ConfigEntryAccessor {
    @Accessor("path")
    String getPath();

    @Invoker(value = "getCurrentValue")
    Object invokeGetCurrentValue();
}
