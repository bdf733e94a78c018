/*
 * A client screen for positioning the amulet overlay and reordering its tracker rows. It edits
 * copies of the config values and writes them back only when Save is pressed. The position
 * (cachedX, cachedY) is an anchor: the box's top-left corner normally, and its top-right corner
 * when flipped. Moves from keys, mouse drags and snap cycling all go through setPos, which clamps
 * them using the overlay size AmuletOverlayRenderer last reported, and each refreshes the cycle
 * button label to the matching snap name or "custom". Holding Shift switches hover and left-drag
 * to row mode, which maps the cursor's Y to an index in cachedOrder and swaps entries while
 * dragging.
 */
package alexandru302.amuletplus.client.overlay;

import alexandru302.amuletplus.AmuletPlusConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BiFunction;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.Mth;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import org.lwjgl.glfw.GLFW;

@OnlyIn(Dist.CLIENT)
public class GuiAmuletEditMode extends Screen {
    private final Screen parent;
    /**
     * True while the whole box follows the mouse; it is set by a plain left click inside the box
     * and cleared on release.
     */
    private boolean dragging = false;
    /**
     * Index of the row being moved in Shift mode, or -1 when no row is held.
     */
    private int draggingRowIndex = -1;
    /**
     * Cursor position minus the anchor at click time, so the box does not jump to put its anchor
     * under the cursor.
     */
    private int dragOffsetX, dragOffsetY;

    /**
     * Anchor that is being edited: the left edge normally and the right edge when flipped, which
     * is why drawX subtracts the width when flipped.
     */
    private int cachedX, cachedY;
    private boolean cachedFlipped;
    private List<String> cachedOrder;

    private Button cycleButton;

    public GuiAmuletEditMode(@Nullable Screen parent) {
        super(Component.m_237113_("Amulet Overlay Edit Mode"));
        this.parent = parent;
        this.cachedX = AmuletPlusConfig.CLIENT.overlayX.get();
        this.cachedY = AmuletPlusConfig.CLIENT.overlayY.get();
        this.cachedFlipped = AmuletPlusConfig.CLIENT.flipped.get();
        // Copied so that swaps and resets leave the config list untouched until Save writes a
        // fresh copy back.
        this.cachedOrder = new ArrayList<>(AmuletPlusConfig.CLIENT.trackerOrder.get());
    }

    public int getCachedX() { return cachedX; }
    public int getCachedY() { return cachedY; }
    public boolean isCachedFlipped() { return cachedFlipped; }
    /**
     * Returns the live list, so callers see later swaps and resets.
     */
    public List<String> getCachedOrder() { return cachedOrder; }

    /**
     * The declaration order sets both the forward cycling order and which snap wins in find when
     * two of them lie within range.
     */
    private enum Snap {
        TOP_LEFT(Component.m_237115_("gui.amuletplus.snap.top_left"), (s, g) -> g.leftX, (s, g) -> g.topY),
        TOP_MID(Component.m_237115_("gui.amuletplus.snap.top_middle"), (s, g) -> g.midX, (s, g) -> g.topY),
        TOP_RIGHT(Component.m_237115_("gui.amuletplus.snap.top_right"), (s, g) -> g.rightX, (s, g) -> g.topY),
        RIGHT_MID(Component.m_237115_("gui.amuletplus.snap.right_middle"), (s, g) -> g.rightX, (s, g) -> g.midY),
        BOT_RIGHT(Component.m_237115_("gui.amuletplus.snap.bottom_right"), (s, g) -> g.rightX, (s, g) -> g.bottomY),
        BOT_MID(Component.m_237115_("gui.amuletplus.snap.bottom_middle"), (s, g) -> g.midX, (s, g) -> g.bottomY),
        BOT_LEFT(Component.m_237115_("gui.amuletplus.snap.bottom_left"), (s, g) -> g.leftX, (s, g) -> g.bottomY),
        LEFT_MID(Component.m_237115_("gui.amuletplus.snap.left_middle"), (s, g) -> g.leftX, (s, g) -> g.midY),
        CENTER(Component.m_237115_("gui.amuletplus.snap.center"), (s, g) -> g.midX, (s, g) -> g.midY);

        final Component name;
        final BiFunction<Snap, Geometry, Integer> xPos;
        final BiFunction<Snap, Geometry, Integer> yPos;

        Snap(Component name, BiFunction<Snap, Geometry, Integer> x, BiFunction<Snap, Geometry, Integer> y) {
            this.name = name;
            this.xPos = x;
            this.yPos = y;
        }

        /**
         * Returns the first snap in declaration order whose anchor lies within 10 px on both axes,
         * or null for a custom position. For example, x=15 and y=8 match TOP_LEFT at (10,10) when
         * not flipped.
         */
        static Snap find(int x, int y, Geometry g) {
            for (Snap snap : values()) {
                if (Math.abs(x - snap.xPos.apply(snap, g)) <= 10 && Math.abs(y - snap.yPos.apply(snap, g)) <= 10) {
                    return snap;
                }
            }
            return null;
        }
    }

    /**
     * Holds anchor coordinates rather than box edges, so when flipped the x values refer to the
     * box's right side.
     */
    private record Geometry(int leftX, int midX, int rightX, int topY, int midY, int bottomY) {}

    /**
     * Size comes from the overlay as last rendered, with 10 px padding. With screen width 400 and
     * w = 100, midX is 150, or 250 when flipped, so the box spans 150..250 either way; leftX is
     * likewise 10, or 110 when flipped.
     */
    private Geometry getGeometry() {
        int w = AmuletOverlayRenderer.getLastWidth(), h = AmuletOverlayRenderer.getLastHeight(), p = 10;
        return new Geometry(
                cachedFlipped ? p + w : p,
                cachedFlipped ? (this.f_96543_ / 2) + (w / 2) : (this.f_96543_ / 2) - (w / 2),
                cachedFlipped ? this.f_96543_ - p : this.f_96543_ - w - p,
                p,
                (this.f_96544_ / 2) - (h / 2),
                this.f_96544_ - h - p
        );
    }

    @Override
    protected void m_7856_() {
        // All buttons hang off one row at 80 px above the bottom, with 25 px steps for the second
        // and third rows; the 210-wide cycle button spans both 100-wide columns and their 10 px
        // gap.
        int cx = this.f_96543_ / 2;
        int y = this.f_96544_ - 80;

        this.cycleButton = Button.m_253074_(getCycleButtonText(), b -> handleCycle(false))
                .m_252987_(cx - 105, y, 210, 20).m_253136_();
        m_142416_(this.cycleButton);

        // Replaces the list rather than sorting it, restoring these five fixed names in this
        // order.
        m_142416_(Button.m_253074_(Component.m_237115_("gui.amuletplus.edit_gui.reset_sorting"),
                        b -> cachedOrder = new ArrayList<>(List.of("TrackingBlue", "TrackingAqua", "TrackingGreen", "TrackingGray", "TrackingRed")))
                .m_252987_(cx - 105, y + 25, 100, 20).m_253136_());

        m_142416_(Button.m_253074_(getFlippedText(), b -> {
                    cachedFlipped = !cachedFlipped;
                    // Shifts the anchor by the width so the box stays in place: the anchor moves
                    // from the left edge to the right edge, and drawX = cachedX - w is unchanged.
                    cachedX += cachedFlipped ? AmuletOverlayRenderer.getLastWidth() : -AmuletOverlayRenderer.getLastWidth();
                    b.m_93666_(getFlippedText());
                    // The snap label must be recomputed because flipping changes every Geometry x
                    // value.
                    this.cycleButton.m_93666_(getCycleButtonText());
                })
                .m_252987_(cx + 5, y + 25, 100, 20).m_253136_());

        // Commits all four cached values, saves the spec to disk, then returns to the parent
        // screen.
        m_142416_(Button.m_253074_(Component.m_237115_("gui.amuletplus.edit_gui.save").m_130940_(ChatFormatting.GREEN), b -> {
                    AmuletPlusConfig.CLIENT.overlayX.set(cachedX); AmuletPlusConfig.CLIENT.overlayY.set(cachedY);
                    AmuletPlusConfig.CLIENT.flipped.set(cachedFlipped); AmuletPlusConfig.CLIENT.trackerOrder.set(new ArrayList<>(cachedOrder));
                    AmuletPlusConfig.CLIENT_SPEC.save(); this.f_96541_.m_91152_(this.parent);
                })
                .m_252987_(cx - 105, y + 50, 100, 20).m_253136_());

        // Discards the edits by just leaving; the config was never touched.
        m_142416_(Button.m_253074_(Component.m_237115_("gui.amuletplus.edit_gui.cancel").m_130940_(ChatFormatting.RED), b -> this.f_96541_.m_91152_(this.parent))
                .m_252987_(cx + 5, y + 50, 100, 20).m_253136_());
    }

    private Component getFlippedText() {
        return Component.m_237115_("gui.amuletplus.edit_gui.flipped").m_130946_(": ").m_7220_(cachedFlipped ? Component.m_237113_("ON").m_130940_(ChatFormatting.GREEN) : Component.m_237113_("OFF").m_130940_(ChatFormatting.RED));
    }

    private void handleCycle(boolean reverse) {
        Geometry g = getGeometry();
        Snap s = Snap.find(cachedX, cachedY, g);
        int len = Snap.values().length;
        // From a custom position both directions go to TOP_LEFT. Otherwise the step is ±1 with
        // wrap-around: reverse from TOP_LEFT gives (0+9-1)%9 = 8, which is CENTER, and forward
        // from CENTER gives 9%9 = 0.
        Snap next = Snap.values()[(s == null ? 0 : (reverse ? s.ordinal() + len - 1 : s.ordinal() + 1)) % len];
        setPos(next.xPos.apply(next, g), next.yPos.apply(next, g));
        this.cycleButton.m_93666_(getCycleButtonText());
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        // Arrow keys and WASD each nudge the anchor by 1 px, and both axes can be set by a single
        // key only, so no diagonal step comes from one press.
        int dx = (keyCode == GLFW.GLFW_KEY_A || keyCode == GLFW.GLFW_KEY_LEFT ? -1 : (keyCode == GLFW.GLFW_KEY_D || keyCode == GLFW.GLFW_KEY_RIGHT ? 1 : 0));
        int dy = (keyCode == GLFW.GLFW_KEY_W || keyCode == GLFW.GLFW_KEY_UP ? -1 : (keyCode == GLFW.GLFW_KEY_S || keyCode == GLFW.GLFW_KEY_DOWN ? 1 : 0));
        if (dx != 0 || dy != 0) {
            setPos(cachedX + dx, cachedY + dy);
            if (this.cycleButton != null) this.cycleButton.m_93666_(getCycleButtonText());
            return true;
        }
        // Other keys, including Escape, fall through to the default handling.
        return super.m_7933_(keyCode, scanCode, modifiers);
    }

    private Component getCycleButtonText() {
        Geometry g = getGeometry();
        Snap s = Snap.find(cachedX, cachedY, g);
        Component nameComp = (s == null ? Component.m_237115_("gui.amuletplus.edit_gui.custom") : (MutableComponent) s.name).m_130940_(ChatFormatting.WHITE);
        return Component.m_237115_("gui.amuletplus.edit_gui.position").m_130946_(": ").m_7220_(nameComp);
    }

    @Override
    public void m_88315_(GuiGraphics gui, int mx, int my, float pt) {
        int w = AmuletOverlayRenderer.getLastWidth();
        int h = AmuletOverlayRenderer.getLastHeight();
        // The box's left edge; the hover test and the outline use this, not the anchor.
        int drawX = cachedFlipped ? cachedX - w : cachedX;
        boolean hover = mx >= drawX && mx <= drawX + w && my >= cachedY && my <= cachedY + h;

        gui.m_280637_(drawX - 2, cachedY - 2, w + 4, h + 4, hover ? 0xFFFFFFFF : 0x88FFFFFF);
        // A 2x2 red dot marks the anchor, which sits on the right edge when flipped.
        gui.m_280509_(cachedX - 1, cachedY - 1, cachedX + 1, cachedY + 1, 0xFFFF0000);
        // Widgets are drawn after the outline so the buttons sit above it.
        super.m_88315_(gui, mx, my, pt);

        if (hover) {
            Component tooltip = Component.m_237119_();
            if (m_96638_()) {
                float s = AmuletPlusConfig.CLIENT.overlayScale.get().floatValue();
                // Row padding and line height are scaled like the overlay. With scale 1 and a 9 px
                // font, p=4 and lh=11, so a cursor 30 px below cachedY gives (30-4)/11 = 2, the
                // third row. Integer division truncates toward zero, so the top padding (e.g.
                // -3/11) also maps to row 0.
                int p = (int)(4 * s), lh = (int)((this.f_96547_.f_92710_ + 2) * s);
                int r = (my - cachedY - p) / lh;
                if (r >= 0 && r < cachedOrder.size()) {
                    tooltip = Component.m_237115_("gui.amuletplus.edit_gui.sorting").m_130946_(": ")
                            .m_7220_(Component.m_237113_(cachedOrder.get(r).replace("Tracking", "")).m_130940_(getEntryColor(cachedOrder.get(r))));
                    int ry = cachedY + p + (r * lh);
                    gui.m_280509_(drawX - 2, ry - 2, drawX + w + 2, ry + lh - 1, 0x44FFFFFF);
                }
            } else {
                // Without Shift the tooltip shows the raw anchor coordinates.
                tooltip = Component.m_237113_("X: " + cachedX + " Y: " + cachedY).m_130940_(ChatFormatting.WHITE);
            }
            gui.m_280557_(this.f_96547_, tooltip, mx, my);
        }
        gui.m_280653_(this.f_96547_, Component.m_237115_("gui.amuletplus.edit_gui.title"), this.f_96543_ / 2, 20, 0xFFFFFFFF);
    }

    /**
     * The checks run in this order and the first substring found wins; a name matching none of
     * them is white.
     */
    private ChatFormatting getEntryColor(String e) {
        if (e.contains("Blue")) return ChatFormatting.BLUE;
        if (e.contains("Aqua")) return ChatFormatting.AQUA;
        if (e.contains("Green")) return ChatFormatting.GREEN;
        if (e.contains("Gray")) return ChatFormatting.GRAY;
        return e.contains("Red") ? ChatFormatting.RED : ChatFormatting.WHITE;
    }

    @Override
    public boolean m_6375_(double mx, double my, int button) {
        // A right click on the cycle button steps backward and plays the click sound itself, since
        // the button only reacts to left clicks.
        if (this.cycleButton != null && this.cycleButton.m_5953_(mx, my) && button == 1) {
            handleCycle(true); this.f_96541_.m_91106_().m_120367_(SimpleSoundInstance.m_263171_(SoundEvents.f_12490_, 1.0F)); return true;
        }
        int w = AmuletOverlayRenderer.getLastWidth(), h = AmuletOverlayRenderer.getLastHeight();
        int drawX = cachedFlipped ? cachedX - w : cachedX;
        // The hit test uses the drawn box (drawX) and not the anchor, so it matches the outline in
        // both flip states.
        if (button == 0 && mx >= drawX && mx <= drawX + w && my >= cachedY && my <= cachedY + h) {
            if (m_96638_()) {
                // Same row formula as in rendering, so the row picked matches the highlighted one;
                // a click outside every row leaves draggingRowIndex at -1.
                int ry = (int) my - cachedY - (int)(4 * AmuletPlusConfig.CLIENT.overlayScale.get());
                int r = ry / (int)((this.f_96547_.f_92710_ + 2) * AmuletPlusConfig.CLIENT.overlayScale.get());
                if (r >= 0 && r < cachedOrder.size()) draggingRowIndex = r;
            } else dragging = true;
            // The offset is stored in both modes, but only whole-box dragging reads it.
            dragOffsetX = (int) mx - cachedX; dragOffsetY = (int) my - cachedY;
            return true;
        }
        return super.m_6375_(mx, my, button);
    }

    @Override
    public boolean m_7979_(double mx, double my, int button, double dx, double dy) {
        if (dragging) {
            int w = AmuletOverlayRenderer.getLastWidth(), h = AmuletOverlayRenderer.getLastHeight();
            // The clamp bounds are the same ones setPos applies, keeping a flipped anchor between
            // w and the screen width.
            setPos(Mth.m_14045_((int) mx - dragOffsetX, cachedFlipped ? w : 0, cachedFlipped ? f_96543_ : f_96543_ - w),
                    Mth.m_14045_((int) my - dragOffsetY, 0, f_96544_ - h));
            this.cycleButton.m_93666_(getCycleButtonText()); return true;
        }
        if (draggingRowIndex != -1) {
            int r = (int)my - cachedY - (int)(4 * AmuletPlusConfig.CLIENT.overlayScale.get());
            int newR = r / (int)((this.f_96547_.f_92710_ + 2) * AmuletPlusConfig.CLIENT.overlayScale.get());
            // A swap exchanges only the two rows, so a fast drag from row 0 to row 3 swaps them
            // and leaves rows 1 and 2 where they were.
            if (newR >= 0 && newR < cachedOrder.size() && newR != draggingRowIndex) {
                Collections.swap(cachedOrder, draggingRowIndex, newR); draggingRowIndex = newR;
            }
            return true;
        }
        return super.m_7979_(mx, my, button, dx, dy);
    }

    private void setPos(int x, int y) {
        int w = AmuletOverlayRenderer.getLastWidth(), h = AmuletOverlayRenderer.getLastHeight();
        // When flipped the anchor is the right edge, so it may range from w up to the full width;
        // otherwise it ranges from 0 to width - w.
        int minX = cachedFlipped ? w : 0, maxX = cachedFlipped ? f_96543_ : f_96543_ - w;
        this.cachedX = Mth.m_14045_(x, minX, maxX);
        this.cachedY = Mth.m_14045_(y, 0, f_96544_ - h);
    }

    @Override
    public boolean m_6348_(double mx, double my, int button) { dragging = false; draggingRowIndex = -1; return super.m_6348_(mx, my, button); }
    @Override
    public void m_7379_() { this.f_96541_.m_91152_(this.parent); }
    @Override
    public boolean m_7043_() { return false; }
}
