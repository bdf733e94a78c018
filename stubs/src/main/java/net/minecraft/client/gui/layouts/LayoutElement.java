// Stand-in for Minecraft's LayoutElement: something a layout can place.
package net.minecraft.client.gui.layouts;

public interface LayoutElement {
    void setPosition(int x, int y);

    int getX();

    int getY();

    int getWidth();

    int getHeight();
}
