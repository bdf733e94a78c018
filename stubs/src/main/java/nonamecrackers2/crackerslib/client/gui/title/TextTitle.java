// Stand-in for CrackersLib's TextTitle: a text title of a measured size, drawn centred.
package nonamecrackers2.crackerslib.client.gui.title;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class TextTitle implements TitleLogo {
    private final Component text;
    private final int width;
    private final int height;

    public TextTitle(Component text, int width, int height) {
        this.text = text;
        this.width = width;
        this.height = height;
    }

    @Override
    public int height() {
        return this.height;
    }

    @Override
    public void render(GuiGraphics graphics, Font font, int centerX, int y) {
        graphics.m_280614_(font, this.text, centerX - this.width / 2, y, 0xFFFFFF, true);
    }
}
