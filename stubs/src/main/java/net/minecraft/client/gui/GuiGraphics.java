// Stand-in for Minecraft's GuiGraphics: draws nothing, and prints each call in window coordinates
// after the pose's translate and scale.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;

import java.io.PrintStream;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;

public class GuiGraphics {
    private final PoseStack pose = new PoseStack();
    private final PrintStream out;

    public GuiGraphics(PrintStream out) {
        this.out = out;
    }

    public PoseStack m_280168_() {
        return this.pose;
    }

    /**
     * Corners print as given, whereas Minecraft's fill swaps reversed corners before drawing.
     */
    public void m_280509_(int x1, int y1, int x2, int y2, int color) {
        this.out.printf("fill %d,%d to %d,%d %s%n", this.pose.x(x1), this.pose.y(y1), this.pose.x(x2), this.pose.y(y2), argb(color));
    }

    public void m_280637_(int x, int y, int width, int height, int color) {
        this.out.printf("outline %d,%d size %dx%d %s%n", this.pose.x(x), this.pose.y(y),
                Math.round(width * this.pose.scale()), Math.round(height * this.pose.scale()), argb(color));
    }

    /**
     * The shadow flag is ignored, whereas Minecraft's GuiGraphics draws a darker offset copy of
     * the text when it is true.
     */
    public int m_280614_(Font font, Component text, int x, int y, int color, boolean shadow) {
        this.out.printf("text %d,%d %s%s%n", this.pose.x(x), this.pose.y(y), runs(text, color),
                this.pose.scale() == 1 ? "" : " scale " + this.pose.scale());
        return x + font.m_92852_(text);
    }

    public void m_280653_(Font font, Component text, int x, int y, int color) {
        m_280614_(font, text, x - font.m_92852_(text) / 2, y, color, true);
    }

    public void m_280557_(Font font, Component text, int mouseX, int mouseY) {
        this.out.printf("tooltip %d,%d %s%n", mouseX, mouseY, runs(text, 0xFFFFFF));
    }

    /** A widget: its box, its label and state. */
    public void widget(String kind, int x, int y, int width, int height, Component message, int color, String state) {
        this.out.printf("%s %d,%d size %dx%d %s%s%n", kind, this.pose.x(x), this.pose.y(y), width, height, runs(message, color), state);
    }

    private static String runs(Component text, int color) {
        StringBuilder line = new StringBuilder();
        String[] last = {null};
        text.visit(Style.f_131099_, (style, run) -> {
            String format = "[" + rgb(style.color != null ? style.color : color) + (style.underlined ? " underlined" : "") + "]";
            line.append(format.equals(last[0]) ? "" : format).append(run);
            last[0] = format;
        });
        return line.isEmpty() ? "[" + rgb(color) + "]" : line.toString();
    }

    private static String rgb(int color) {
        return String.format("#%06X", color & 0xFFFFFF);
    }

    private static String argb(int color) {
        return String.format("#%08X", color);
    }
}
