// Stand-in for Minecraft's Component: literal or translated text with a style and siblings.
package net.minecraft.network.chat;

import java.util.function.BiConsumer;

public interface Component {
    static MutableComponent m_237113_(String text) {
        return new MutableComponent(text, null);
    }

    static MutableComponent m_237115_(String key) {
        return new MutableComponent(null, key);
    }

    static MutableComponent m_237119_() {
        return m_237113_("");
    }

    MutableComponent m_6881_();

    /** Hands each run of text, with its effective style, to the visitor; formatting codes apply. */
    void visit(Style parent, BiConsumer<Style, String> visitor);

    default String getString() {
        StringBuilder text = new StringBuilder();
        visit(Style.f_131099_, (style, run) -> text.append(run));
        return text.toString();
    }
}
