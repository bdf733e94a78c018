/*
 * Draws a panel of amulet tracker rows on the HUD after each GUI overlay pass. onRenderOverlay
 * picks the position, flip and row order, either from an open GuiAmuletEditMode screen or from
 * client config, and hands them to renderOverlay. renderOverlay reads each tracker's name,
 * position and distance entries from the first amulet curio's tag and builds one row per allowed
 * id. It then draws the rows scaled, with an optional background. Static server flags, set by
 * decodeAndSetSettings, are ANDed with client toggles to decide what shows, and parsed colours are
 * cached until the next decode.
 */
package alexandru302.amuletplus.client.overlay;

import alexandru302.amuletplus.AmuletPlusConfig;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.ChatScreen;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.util.Mth;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import nonamecrackers2.witherstormmod.common.item.AmuletItem;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.SlotResult;

@OnlyIn(Dist.CLIENT)
@Mod.EventBusSubscriber(value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
public class AmuletOverlayRenderer {
    /**
     * Every server flag starts true, so all features show until decodeAndSetSettings receives a
     * mask.
     */
    private static boolean isServerEnabled = true;
    private static boolean isServerDirectionsEnabled = true;
    private static boolean isServerWitherStormEnabled = true;
    private static boolean isServerRedEnabled = true;
    private static boolean isServerGreenEnabled = true;
    private static boolean isServerAquaEnabled = true;
    private static boolean isServerWhiteEnabled = true;

    /**
     * Scaled pixel size of the most recently drawn panel, exposed through the getters; 50x10 is
     * what callers see before the first draw.
     */
    private static int lastWidth = 50;
    private static int lastHeight = 10;

    /**
     * Keyed by the raw config string, so "#FF0000" and "FF0000" are cached as separate entries
     * with the same value.
     */
    private static final Map<String, Integer> COLOR_CACHE = new HashMap<>();

    @SubscribeEvent
    public static void onRenderOverlay(RenderGuiOverlayEvent.Post event) {
        Minecraft mc = Minecraft.m_91087_();
        // Rendering continues only when no screen is open or the open screen is the edit-mode
        // screen or chat.
        if (mc.f_91074_ == null || mc.f_91066_.f_92062_ || (mc.f_91080_ != null && !(mc.f_91080_ instanceof GuiAmuletEditMode) && !(mc.f_91080_ instanceof ChatScreen))) return;
        if (!isServerEnabled || !AmuletPlusConfig.CLIENT.enableOverlay.get()) return;

        // While editing, the screen's cached position, flip and order replace the config values,
        // so the panel follows the editor.
        boolean isEditMode = mc.f_91080_ instanceof GuiAmuletEditMode;
        int x, y; boolean flipped; List<String> order;

        if (isEditMode) {
            GuiAmuletEditMode edit = (GuiAmuletEditMode) mc.f_91080_;
            x = edit.getCachedX(); y = edit.getCachedY(); flipped = edit.isCachedFlipped(); order = edit.getCachedOrder();
        } else {
            x = AmuletPlusConfig.CLIENT.overlayX.get(); y = AmuletPlusConfig.CLIENT.overlayY.get();
            flipped = AmuletPlusConfig.CLIENT.flipped.get(); order = (List<String>) AmuletPlusConfig.CLIENT.trackerOrder.get();
        }
        renderOverlay(event.getGuiGraphics(), x, y, flipped, order, isEditMode);
    }

    public static void renderOverlay(GuiGraphics gui, int x, int y, boolean isFlipped, List<String> order, boolean isEditMode) {
        Minecraft mc = Minecraft.m_91087_();
        AmuletPlusConfig.ClientConfig client = AmuletPlusConfig.CLIENT;

        // Only the first curio whose item is an AmuletItem is read; any further amulets are
        // ignored.
        Optional<ItemStack> amulet = CuriosApi.getCuriosHelper().findFirstCurio(mc.f_91074_, s -> s.m_41720_() instanceof AmuletItem).map(SlotResult::stack);
        List<TrackerData> activeTrackers = new ArrayList<>();

        if (amulet.isPresent()) {
            CompoundTag tag = amulet.get().m_41784_();
            for (String id : order) {
                // A row needs both a Name and a Pos entry; ids outside the five known ones pass
                // isTrackingEnabled.
                if (!isTrackingEnabled(id) || !tag.m_128441_(id + "Name") || !tag.m_128441_(id + "Pos")) continue;

                int dist = tag.m_128451_(id + "Dist");
                // A negative distance hides the row in normal play, but edit mode keeps it and
                // shows it as 0m through Math.max below.
                if (dist < 0 && !isEditMode) continue;

                // The empty component means "no direction"; the width and draw code test for it to
                // skip the icon and its trailing space.
                Component icon = Component.m_237119_();
                if (isServerDirectionsEnabled && client.enableDirections.get()) {
                    BlockPos pos = NbtUtils.m_129239_(tag.m_128469_(id + "Pos"));
                    icon = getDirectionIndicator(getLookAngle(mc.f_91074_, pos), client);
                }

                // For example, name "Storm" with dist 120 gives "Storm - 120m" in the tracker's
                // colour.
                Component text = Component.m_237113_(tag.m_128461_(id + "Name") + " - " + Math.max(0, dist) + "m")
                        .m_130948_(Style.f_131099_.m_178520_(getFastColor(getTrackerColor(id))));

                activeTrackers.add(new TrackerData(id, icon, text, dist));
            }
        }

        // Placeholders appear only when no real tracker exists, with at most five rows. Name,
        // distance and colour all follow the id; an id that is none of the five gets no row.
        if (isEditMode && activeTrackers.isEmpty()) {
            List<String> ids = List.of("TrackingBlue", "TrackingAqua", "TrackingGreen", "TrackingGray", "TrackingRed");
            Component[] names = {langPL("blue"), langPL("aqua"), langPL("green"), langPL("white"), langPL("red")};
            Component[] dists = {langPL("blue.distance"), langPL("aqua.distance"), langPL("green.distance"), langPL("white.distance"), langPL("red.distance")};
            // Only the first five entries of order are examined, so an unknown id among them uses
            // up one of the five slots. Every placeholder uses the right-direction symbol as its
            // icon.
            for (int i = 0; i < order.size() && i < names.length; i++) {
                String id = order.get(i); int k = ids.indexOf(id);
                if (k < 0) continue;
                Component icon = Component.m_237113_(client.symbolRightDirection.get()).m_130948_(Style.f_131099_.m_178520_(getFastColor(client.symbolRightDirectionColor.get())));
                Component text = names[k].m_6881_().m_7220_(lang("separator")).m_7220_(dists[k]).m_7220_(lang("measure"))
                        .m_130948_(Style.f_131099_.m_178520_(getFastColor(getTrackerColor(id))));
                activeTrackers.add(new TrackerData(id, icon, text, 0));
            }
        }

        if (activeTrackers.isEmpty()) return;

        int maxWidth = 0;
        for (TrackerData td : activeTrackers) {
            // Row width is icon width, plus one space width only when there is an icon, plus text
            // width; the widest row sets the panel width.
            int width = mc.f_91062_.m_92852_(td.icon) + (td.icon.equals(Component.m_237119_()) ? 0 : mc.f_91062_.m_92895_(" ")) + mc.f_91062_.m_92852_(td.text);
            if (width > maxWidth) maxWidth = width;
        }

        float scale = client.overlayScale.get().floatValue();
        int padding = 4;
        int lineHeight = mc.f_91062_.f_92710_ + 2;

        // Padding wraps both sides horizontally but is added once vertically, because rows start
        // at padding. For example, maxWidth 100 with three rows and a 9-pixel font gives 108 by
        // 37, and scale 1.5 turns that into lastWidth 162 and lastHeight 55.
        int fullW = maxWidth + padding * 2;
        int fullH = (activeTrackers.size() * lineHeight) + padding;

        lastWidth = (int)(fullW * scale);
        lastHeight = (int)(fullH * scale);

        // When flipped, x is treated as the panel's right edge. For example, x=300 with width 162
        // starts at 138, and the clamp keeps the scaled panel inside the window.
        int renderX = Mth.m_14045_(isFlipped ? x - lastWidth : x, 0, mc.m_91268_().m_85445_() - lastWidth);
        int renderY = Mth.m_14045_(y, 0, mc.m_91268_().m_85446_() - lastHeight);

        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();

        // The push must be paired with the pop after the rows. The translation is in screen
        // pixels, and everything drawn after the scale is in unscaled panel units.
        gui.m_280168_().m_85836_();
        gui.m_280168_().m_252880_(renderX, renderY, 200.0F);
        gui.m_280168_().m_85841_(scale, scale, 1.0F);

        if (client.enableBackground.get()) {
            // The fill and outline use unscaled fullW and fullH, because the pose scale already
            // enlarges them to lastWidth by lastHeight.
            gui.m_280509_(0, 0, fullW, fullH, getFastColor(client.backgroundColor.get()));
            if (client.enableBackgroundBorder.get()) {
                gui.m_280637_(0, 0, fullW, fullH, getFastColor(client.backgroundBorderColor.get()));
            }
        }

        for (int i = 0; i < activeTrackers.size(); i++) {
            TrackerData td = activeTrackers.get(i);
            // The row top grows by one lineHeight per row, starting below the top padding.
            int rowY = padding + (i * lineHeight);

            if (!isFlipped) {
                int curX = padding;
                if (!Objects.equals(td.icon, Component.m_237119_())) {
                    gui.m_280614_(mc.f_91062_, td.icon, curX, rowY, 0xFFFFFF, true);
                    curX += mc.f_91062_.m_92852_(td.icon) + mc.f_91062_.m_92895_(" ");
                }
                gui.m_280614_(mc.f_91062_, td.text, curX, rowY, 0xFFFFFF, true);
            } else {
                // Right-aligned: icon at the right edge, text to its left
                int curX = fullW - padding;
                int iconW = mc.f_91062_.m_92852_(td.icon);
                if (!td.icon.equals(Component.m_237119_())) {
                    gui.m_280614_(mc.f_91062_, td.icon, curX - iconW, rowY, 0xFFFFFF, true);
                    curX -= (iconW + mc.f_91062_.m_92895_(" "));
                }
                gui.m_280614_(mc.f_91062_, td.text, curX - mc.f_91062_.m_92852_(td.text), rowY, 0xFFFFFF, true);
            }
        }

        gui.m_280168_().m_85849_();
        RenderSystem.disableBlend();
    }

    public static int getFastColor(String hex) {
        return COLOR_CACHE.computeIfAbsent(hex, AmuletOverlayRenderer::parseHex);
    }

    /**
     * Null, empty or unparsable input gives opaque white. A leading '#' is stripped, and six
     * digits get an FF alpha prefix, so "#33AAFF" becomes 0xFF33AAFF. Eight digits are read as
     * ARGB as they stand.
     */
    public static int parseHex(String hex) {
        if (hex == null || hex.isEmpty()) return 0xFFFFFFFF;
        try {
            hex = hex.startsWith("#") ? hex.substring(1) : hex;
            if (hex.length() == 6) hex = "FF" + hex;
            return (int) Long.parseUnsignedLong(hex, 16);
        } catch (NumberFormatException e) { return 0xFFFFFFFF; }
    }

    /**
     * Blue maps to the wither storm colour and Gray to the white colour; unknown ids fall back to
     * white.
     */
    private static String getTrackerColor(String id) {
        AmuletPlusConfig.ClientConfig c = AmuletPlusConfig.CLIENT;
        return switch (id) {
            case "TrackingBlue" -> c.witherStormTrackerColor.get();
            case "TrackingRed" -> c.redTrackerColor.get();
            case "TrackingGreen" -> c.greenTrackerColor.get();
            case "TrackingAqua" -> c.aquaTrackerColor.get();
            case "TrackingGray" -> c.whiteTrackerColor.get();
            default -> "#FFFFFF";
        };
    }

    /**
     * A tracker is shown only when both the server flag and the client toggle allow it. Ids not
     * listed are always allowed.
     */
    private static boolean isTrackingEnabled(String id) {
        AmuletPlusConfig.ClientConfig c = AmuletPlusConfig.CLIENT;
        return switch (id) {
            case "TrackingBlue" -> isServerWitherStormEnabled && c.enableWitherStormTracker.get();
            case "TrackingRed" -> isServerRedEnabled && c.enableRedTracker.get();
            case "TrackingGreen" -> isServerGreenEnabled && c.enableGreenTracker.get();
            case "TrackingAqua" -> isServerAquaEnabled && c.enableAquaTracker.get();
            case "TrackingGray" -> isServerWhiteEnabled && c.enableWhiteTracker.get();
            default -> true;
        };
    }

    // Signed angle in degrees between the player's head direction and the target, in [-180, 180)
    private static float getLookAngle(AbstractClientPlayer player, BlockPos pos) {
        // The target bearing in degrees comes from the x and z offsets between the block and the
        // player.
        float angle = (float) (Mth.m_14136_(pos.m_123341_() - player.m_20185_(), pos.m_123343_() - player.m_20189_()) * (180F / Math.PI));
        // Adding 540 before the modulo keeps the dividend positive for the usual input ranges. For
        // example, a head term of 90 with a bearing of 45 gives (90-45+540)%360-180 = 45.
        return (Mth.m_14177_(-player.f_20885_) - angle + 180.0F + 360.0F) % 360.0F - 180.0F;
    }

    /**
     * Below 6 degrees the centre symbol is used. Otherwise the sign picks left or right, and more
     * than 30 degrees picks the far variant, so -20 gives left, 45 gives far right, and exactly 30
     * still gives the near symbol.
     */
    private static Component getDirectionIndicator(float angleDiff, AmuletPlusConfig.ClientConfig c) {
        String sym; String col; float abs = Math.abs(angleDiff);
        if (abs < 6.0F) { sym = c.symbolCenterDirection.get(); col = c.symbolCenterDirectionColor.get(); }
        else if (angleDiff < 0) { sym = abs > 30 ? c.symbolFarLeftDirection.get() : c.symbolLeftDirection.get(); col = abs > 30 ? c.symbolFarLeftDirectionColor.get() : c.symbolLeftDirectionColor.get(); }
        else { sym = abs > 30 ? c.symbolFarRightDirection.get() : c.symbolRightDirection.get(); col = abs > 30 ? c.symbolFarRightDirectionColor.get() : c.symbolRightDirectionColor.get(); }
        return Component.m_237113_(sym).m_130948_(Style.f_131099_.m_178520_(getFastColor(col)));
    }

    // Applies the server-sent bitmask of enabled overlay features
    public static void decodeAndSetSettings(byte mask) {
        // Bits 0 and 1 (masks 1 and 2) are the master switch and directions; bits 2 through 6
        // (masks 4 through 64) are the per-tracker flags, as ServerEvents sets them.
        isServerEnabled = (mask & 1) != 0; isServerDirectionsEnabled = (mask & 2) != 0;
        isServerWitherStormEnabled = (mask & 4) != 0; isServerRedEnabled = (mask & 8) != 0;
        isServerGreenEnabled = (mask & 16) != 0; isServerAquaEnabled = (mask & 32) != 0;
        isServerWhiteEnabled = (mask & 64) != 0;
        // Clearing the cache makes every colour string be parsed again on the next draw.
        COLOR_CACHE.clear();
    }

    /**
     * For example, langPL("red") resolves the key "gui.amuletplus.overlay.placeholder.red".
     */
    public static Component lang(String path) { return Component.m_237115_("gui.amuletplus.overlay." + path); }
    public static Component langPL(String color) { return lang("placeholder." + color); }
    public static int getLastWidth() { return lastWidth; }
    public static int getLastHeight() { return lastHeight; }

    /**
     * One panel row; drawing uses only icon and text, while id and dist are carried along with
     * them.
     */
    public record TrackerData(String id, Component icon, Component text, int dist) {}
}
