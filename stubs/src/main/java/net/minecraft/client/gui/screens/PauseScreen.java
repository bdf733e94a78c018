// Stand-in for Minecraft's pause menu: "Back to Game" and, at its right, a button from each menu
// button factory registered with CrackersLib, which opens that mod's config home screen.
package net.minecraft.client.gui.screens;

import java.util.Map;
import java.util.function.Function;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

import nonamecrackers2.crackerslib.client.event.impl.ConfigMenuButtonEvent;
import nonamecrackers2.crackerslib.client.event.impl.RegisterConfigScreensEvent;

public class PauseScreen extends Screen {
    public PauseScreen() {
        super(Component.m_237115_("menu.game"));
    }

    @Override
    protected void m_7856_() {
        int y = this.f_96544_ / 4 + 8;
        m_142416_(Button.m_253074_(Component.m_237115_("menu.returnToGame"), b -> this.f_96541_.m_91152_(null))
                .m_252987_(this.f_96543_ / 2 - 102, y, 204, 20).m_253136_());
        // Minecraft's PauseScreen does not call CrackersLib's factories; this stub calls each
        // registered one itself during init.
        for (Map.Entry<String, Function<Button.OnPress, Button>> factory : ConfigMenuButtonEvent.factories().entrySet()) {
            y += 24;
            Button button = factory.getValue().apply(b -> this.f_96541_.m_91152_(RegisterConfigScreensEvent.createHome(factory.getKey(), this)));
            button.setPosition(this.f_96543_ / 2 + 106, y);
            button.setSize(20, 20);
            m_142416_(button);
        }
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        graphics.m_280653_(this.f_96547_, this.f_96539_, this.f_96543_ / 2, 40, 0xFFFFFF);
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
    }
}
