// Stand-in for Minecraft's MutableComponent.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.function.BiConsumer;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;

public class MutableComponent implements Component {
    @Nullable
    private final String literal;
    @Nullable
    private final String key;
    private Style style = Style.f_131099_;
    private final List<Component> siblings = new ArrayList<>();

    MutableComponent(@Nullable String literal, @Nullable String key) {
        this.literal = literal;
        this.key = key;
    }

    public MutableComponent m_130948_(Style style) {
        this.style = style.applyTo(this.style);
        return this;
    }

    public MutableComponent m_130940_(ChatFormatting format) {
        this.style = this.style.apply(format);
        return this;
    }

    public MutableComponent m_7220_(Component sibling) {
        this.siblings.add(sibling);
        return this;
    }

    public MutableComponent m_130946_(String text) {
        return m_7220_(Component.m_237113_(text));
    }

    @Override
    public MutableComponent m_6881_() {
        MutableComponent copy = new MutableComponent(this.literal, this.key);
        copy.style = this.style;
        copy.siblings.addAll(this.siblings);
        return copy;
    }

    /**
     * Section-sign codes are applied and dropped here, so getString strips them; Minecraft's
     * getString keeps them, and they act only when the text is drawn.
     */
    @Override
    public void visit(Style parent, BiConsumer<Style, String> visitor) {
        Style current = this.style.applyTo(parent);
        String text = this.literal != null ? this.literal : Language.get(this.key);
        int start = 0;
        for (int i = text.indexOf('\u00a7'); i >= 0 && i + 1 < text.length(); i = text.indexOf('\u00a7', start)) {
            if (i > start) visitor.accept(current, text.substring(start, i));
            ChatFormatting format = ChatFormatting.byCode(text.charAt(i + 1));
            // A colour code here keeps underlining; a Minecraft legacy colour code clears it and
            // the other formats.
            if (format != null) current = current.apply(format);
            start = i + 2;
        }
        if (start < text.length()) visitor.accept(current, text.substring(start));
        for (Component sibling : this.siblings) sibling.visit(this.style.applyTo(parent), visitor);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof MutableComponent c && Objects.equals(this.literal, c.literal) && Objects.equals(this.key, c.key)
                && this.style.equals(c.style) && this.siblings.equals(c.siblings);
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.literal, this.key, this.style, this.siblings);
    }
}
