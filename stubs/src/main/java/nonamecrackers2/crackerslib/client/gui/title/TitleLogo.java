// Stand-in for CrackersLib's TitleLogo: the title a home screen draws above its buttons.
package nonamecrackers2.crackerslib.client.gui.title;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;

public interface TitleLogo {
    int height();

    void render(GuiGraphics graphics, Font font, int centerX, int y);
}
