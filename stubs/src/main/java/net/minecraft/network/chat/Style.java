// Stand-in for Minecraft's Style: a text colour and the underline flag.
package net.minecraft.network.chat;

import java.util.Objects;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;

public final class Style {
    public static final Style f_131099_ = new Style(null, false);

    @Nullable
    public final Integer color;
    public final boolean underlined;

    private Style(@Nullable Integer color, boolean underlined) {
        this.color = color;
        this.underlined = underlined;
    }

    public Style m_178520_(int rgb) {
        return new Style(rgb, this.underlined);
    }

    public Style apply(ChatFormatting format) {
        if (format == ChatFormatting.UNDERLINE) return new Style(this.color, true);
        return new Style(format.color, this.underlined);
    }

    /** This style over a parent's: what this one leaves unset comes from the parent. */
    public Style applyTo(Style parent) {
        return new Style(this.color != null ? this.color : parent.color, this.underlined || parent.underlined);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Style s && Objects.equals(this.color, s.color) && this.underlined == s.underlined;
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.color, this.underlined);
    }
}
