// Stand-in for Minecraft's AbstractWidget (with Forge's foreground colour): a box with a label
// that takes left clicks inside it while active, and prints itself when rendered.
package net.minecraft.client.gui.components;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.layouts.LayoutElement;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;

/**
 * There is no visible flag, so a widget always renders and takes clicks while active, whereas
 * Minecraft's widgets also check visible.
 */
public abstract class AbstractWidget implements Renderable, GuiEventListener, LayoutElement {
    protected int x;
    protected int y;
    protected int width;
    protected int height;
    private Component message;
    public boolean f_93623_ = true;
    @Nullable
    private Tooltip tooltip;
    private int fgColor = -1;

    protected AbstractWidget(int x, int y, int width, int height, Component message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public void m_93666_(Component message) {
        this.message = message;
    }

    public void m_257544_(@Nullable Tooltip tooltip) {
        this.tooltip = tooltip;
    }

    public void setFGColor(int color) {
        this.fgColor = color;
    }

    public abstract void onClick(double mouseX, double mouseY);

    @Override
    public boolean m_5953_(double mouseX, double mouseY) {
        return this.f_93623_ && mouseX >= this.x && mouseY >= this.y && mouseX < this.x + this.width && mouseY < this.y + this.height;
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        if (button != 0 || !m_5953_(mouseX, mouseY)) return false;
        Minecraft.m_91087_().m_91106_().m_120367_(SimpleSoundInstance.m_263171_(SoundEvents.f_12490_, 1.0F));
        onClick(mouseX, mouseY);
        return true;
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        int color = this.fgColor != -1 ? this.fgColor : this.f_93623_ ? 0xFFFFFF : 0xA0A0A0;
        // The tooltip is printed on every render, whereas Minecraft shows it only while the widget
        // is hovered.
        String state = (this.f_93623_ ? "" : " inactive") + (this.tooltip == null ? "" : " tooltip \"" + this.tooltip.message().getString() + "\"");
        graphics.widget("button", this.x, this.y, this.width, this.height, this.message, color, state);
    }

    @Override
    public void setPosition(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public int getX() {
        return this.x;
    }

    @Override
    public int getY() {
        return this.y;
    }

    @Override
    public int getWidth() {
        return this.width;
    }

    @Override
    public int getHeight() {
        return this.height;
    }
}
