// Stand-in for Minecraft's Font: every visible character is 6 pixels wide, a line 9 high.
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;

public class Font {
    public static final int CHAR_WIDTH = 6;
    public final int f_92710_ = 9;

    public int m_92895_(String text) {
        return m_92852_(Component.m_237113_(text));
    }

    public int m_92852_(Component text) {
        int[] width = {0};
        text.visit(net.minecraft.network.chat.Style.f_131099_, (style, run) -> width[0] += run.codePointCount(0, run.length()) * CHAR_WIDTH);
        return width[0];
    }
}
