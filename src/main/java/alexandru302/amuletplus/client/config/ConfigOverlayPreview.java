/*
 * Draws a preview of the tracker overlay inside the config menu, based on the values currently
 * held by the menu's entries. update walks the list items recursively and stores each entry's
 * current value in a static cache keyed by the last segment of its path. render reads every
 * setting from that cache and falls back to the saved CLIENT config when a key is absent, so
 * update must run before render for edits to show, and clear reverts to saved values. Rendering
 * builds rows for enabled trackers into shared buffers, measures the widest, then draws a scaled,
 * right-aligned box.
 */
package alexandru302.amuletplus.client.config;

import alexandru302.amuletplus.AmuletPlusConfig;
import alexandru302.amuletplus.client.overlay.AmuletOverlayRenderer;
import alexandru302.amuletplus.mixin.ConfigCategoryAccessor;
import alexandru302.amuletplus.mixin.ConfigEntryAccessor;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;

import nonamecrackers2.crackerslib.client.gui.widget.config.ConfigCategory;
import nonamecrackers2.crackerslib.client.gui.widget.config.ConfigListItem;
import nonamecrackers2.crackerslib.client.gui.widget.config.entry.ConfigEntry;

public class ConfigOverlayPreview {

    /**
     * Empty until update runs; while empty, every lookup in render falls back to
     * AmuletPlusConfig.CLIENT.
     */
    private static final Cache CACHE = new Cache();

    /**
     * One row per tracker in display order. The keys must equal the last path segment of the
     * matching config entries, since that is how scan stores them; a mismatched key silently falls
     * back to the saved value.
     */
    private static final PreviewData[] PREVIEW_ENTRIES = {
            new PreviewData(AmuletOverlayRenderer.langPL("blue"), "enable_wither_storm_tracker", "witherStormTrackerColor", "symbolCenterDirection", "symbolCenterDirectionColor"),
            new PreviewData(AmuletOverlayRenderer.langPL("aqua"), "enable_aqua_tracker", "aquaTrackerColor", "symbolFarLeftDirection", "symbolFarLeftDirectionColor"),
            new PreviewData(AmuletOverlayRenderer.langPL("green"), "enable_green_tracker", "greenTrackerColor", "symbolFarRightDirection", "symbolFarRightDirectionColor"),
            new PreviewData(AmuletOverlayRenderer.langPL("white"), "enable_white_tracker", "whiteTrackerColor", "symbolLeftDirection", "symbolLeftDirectionColor"),
            new PreviewData(AmuletOverlayRenderer.langPL("red"), "enable_red_tracker", "redTrackerColor", "symbolRightDirection", "symbolRightDirectionColor")
    };

    // Reused row buffers for preview rendering
    private static final Component[] ICON_BUFFER = new Component[PREVIEW_ENTRIES.length];
    /**
     * Sized to PREVIEW_ENTRIES so all rows fit when every tracker is enabled. After a render only
     * the first activeCount slots hold that frame's rows.
     */
    private static final Component[] TEXT_BUFFER = new Component[PREVIEW_ENTRIES.length];

    private record PreviewData(
            Component label,
            String enableKey,
            String colorKey,
            String symbolKey,
            String symbolColorKey
    ) {
    }

    private static class Cache {
        /**
         * Keys are bare option names, so two entries sharing a last segment in different
         * categories overwrite each other, and the later one scanned wins.
         */
        private final Map<String, Object> values = new HashMap<>();

        @SuppressWarnings("unchecked")
        public <T> T get(String key, T def) {
            Object val = values.get(key);
            return val != null ? (T) val : def;
        }
    }

    public static void update(List<ConfigListItem> items) {
        for (ConfigListItem item : items) scan(item);
    }

    /**
     * For a path such as "client.colors.redTrackerColor" the key is "redTrackerColor". A path with
     * no dot is used whole, because lastIndexOf returns -1. Categories are descended into through
     * the mixin accessor, and other item kinds are ignored.
     */
    private static void scan(ConfigListItem item) {
        if (item instanceof ConfigEntry<?, ?> entry) {
            ConfigEntryAccessor configEntry = (ConfigEntryAccessor) entry;
            String path = configEntry.getPath();
            String key = path.substring(path.lastIndexOf('.') + 1);
            CACHE.values.put(key, configEntry.invokeGetCurrentValue());
        } else if (item instanceof ConfigCategory category) {
            ConfigCategoryAccessor configCategory = (ConfigCategoryAccessor) category;
            for (ConfigListItem sub : configCategory.getChildren()) scan(sub);
        }
    }

    public static void clear() {
        CACHE.values.clear();
    }

    /**
     * This works in two passes: the first builds and measures rows, and the second draws them once
     * the box size is known. y is the box's top edge in screen coordinates.
     */
    public static void render(GuiGraphics gui, final int screenWidth, final int y) {
        Font font = Minecraft.m_91087_().f_91062_;
        AmuletPlusConfig.ClientConfig client = AmuletPlusConfig.CLIENT;

        int activeCount = 0;
        int maxWidth = 0;
        final boolean directionsEnabled = CACHE.get("enable_directions", client.enableDirections.get());
        final int spaceWidth = font.m_92895_(" ");

        // Indexed in parallel with PREVIEW_ENTRIES through i, so both arrays must keep the same
        // order.
        Component[] distances = {
                AmuletOverlayRenderer.langPL("blue.distance"),
                AmuletOverlayRenderer.langPL("aqua.distance"),
                AmuletOverlayRenderer.langPL("green.distance"),
                AmuletOverlayRenderer.langPL("white.distance"),
                AmuletOverlayRenderer.langPL("red.distance")
        };

        for (int i = 0; i < PREVIEW_ENTRIES.length; i++) {
            PreviewData data = PREVIEW_ENTRIES[i];
            // Disabled trackers take no slot, so the enabled rows are packed to the front of the
            // buffers and activeCount counts them.
            if (!isTrackerEnabled(data.enableKey, client)) continue;

            // An empty component marks a row without a symbol. The width and drawing code compares
            // against a fresh empty component to decide whether a space goes between the symbol
            // and the text.
            Component icon = Component.m_237119_();
            if (directionsEnabled) {
                String sym = CACHE.get(data.symbolKey, getDefSymbol(data.symbolKey));
                int col = AmuletOverlayRenderer.parseHex(CACHE.get(data.symbolColorKey, getDefSymbolColor(data.symbolColorKey)));
                icon = Component.m_237113_(sym).m_130948_(Style.f_131099_.m_178520_(col));
            }

            // Color for the text (label + separator + distance + measure)
            int textColor = AmuletOverlayRenderer.parseHex(CACHE.get(data.colorKey, getDefTrackerColor(data.colorKey)));

            Component text = data.label.m_6881_()
                    .m_7220_(AmuletOverlayRenderer.lang("separator"))
                    .m_7220_(distances[i])
                    .m_7220_(AmuletOverlayRenderer.lang("measure"))
                    .m_130948_(Style.f_131099_.m_178520_(textColor));

            ICON_BUFFER[activeCount] = icon;
            TEXT_BUFFER[activeCount] = text;

            // Example: a 7-pixel symbol, a 4-pixel space and 60-pixel text give 71. With no symbol
            // the row is just 60 wide.
            int rowWidth = font.m_92852_(icon) + (icon.equals(Component.m_237119_()) ? 0 : spaceWidth) + font.m_92852_(text);
            maxWidth = Math.max(maxWidth, rowWidth);
            activeCount++;
        }

        // With no enabled tracker, nothing is pushed or drawn.
        if (activeCount == 0) return;

        final boolean isFlipped = CACHE.get("flipped", client.flipped.get());
        final float scale = CACHE.get("overlay_scale", client.overlayScale.get()).floatValue();
        final int padding = 4;
        int lineHeight = font.f_92710_ + 2;
        int fullW = maxWidth + (padding * 2);
        // The rows are lineHeight apart, but the last one needs no trailing 2-pixel gap. With
        // f_92710_ at 9 and three rows, this gives 3*11 - 2 + 8 = 39.
        int fullH = (activeCount * lineHeight) - 2 + (padding * 2);
        // fullW is multiplied by scale because the pose is scaled below. With screenWidth 400,
        // fullW 100 and scale 0.5, the box starts at 400 - 50 - 20 = 330.
        int renderX = screenWidth - (int) (fullW * scale) - 20;

        RenderSystem.enableBlend();
        PoseStack pose = gui.m_280168_();
        // The pose translates and then scales, so all drawing below uses local unscaled
        // coordinates from the box's top-left corner. The matching pop sits at the end of the
        // method.
        pose.m_85836_();
        pose.m_252880_(renderX, y, 0);
        pose.m_85841_(scale, scale, 1.0f);

        if (CACHE.get("enable_background", client.enableBackground.get())) {
            int bg = AmuletOverlayRenderer.parseHex(CACHE.get("backgroundColor", client.backgroundColor.get()));
            // An alpha below 0x28 is replaced by 0x96 and the RGB bits are kept. For example,
            // 0x10202020 becomes 0x96202020, so a nearly invisible background still shows.
            if (((bg >> 24) & 0xFF) < 0x28) bg = (bg & 0xFFFFFF) | 0x96000000;
            gui.m_280509_(0, 0, fullW, fullH, bg);
            if (CACHE.get("enable_background_border", client.enableBackgroundBorder.get())) {
                int brd = AmuletOverlayRenderer.parseHex(CACHE.get("backgroundBorderColor", client.backgroundBorderColor.get()));
                // The border gets the same low-alpha check, but it is raised to full alpha
                // instead.
                if (((brd >> 24) & 0xFF) < 0x28) brd = (brd & 0xFFFFFF) | 0xFF000000;
                gui.m_280637_(0, 0, fullW, fullH, brd);
            }
        }

        for (int i = 0; i < activeCount; i++) {
            // With lineHeight 11 the rows sit at 4, 15, 26 and so on.
            int rowY = padding + (i * lineHeight);
            Component icon = ICON_BUFFER[i];
            Component text = TEXT_BUFFER[i];

            // Unflipped rows are left-aligned as symbol, space, text. Flipped rows are
            // right-aligned against fullW - padding, with the symbol at the right edge and the
            // text ending just left of it.
            if (!isFlipped) {
                int curX = padding;
                if (!Objects.equals(icon, Component.m_237119_())) {
                    gui.m_280614_(font, icon, curX, rowY, 0xFFFFFF, true);
                    curX += font.m_92852_(icon) + spaceWidth;
                }
                gui.m_280614_(font, text, curX, rowY, 0xFFFFFF, true);
            } else {
                int curX = fullW - padding;
                int iconW = font.m_92852_(icon);
                // This also draws when there is no symbol; the empty component has zero width, so
                // nothing appears and textX needs no space.
                gui.m_280614_(font, icon, curX - iconW, rowY, 0xFFFFFF, true);
                int textX = curX - iconW - (icon.equals(Component.m_237119_()) ? 0 : spaceWidth) - font.m_92852_(text);
                gui.m_280614_(font, text, textX, rowY, 0xFFFFFF, true);
            }
        }
        pose.m_85849_();
    }

    /**
     * Only the five known keys have config fallbacks. Any other key counts as disabled unless it
     * is cached as true.
     */
    private static boolean isTrackerEnabled(String key, AmuletPlusConfig.ClientConfig c) {
        return switch (key) {
            case "enable_wither_storm_tracker" -> CACHE.get(key, c.enableWitherStormTracker.get());
            case "enable_red_tracker" -> CACHE.get(key, c.enableRedTracker.get());
            case "enable_green_tracker" -> CACHE.get(key, c.enableGreenTracker.get());
            case "enable_aqua_tracker" -> CACHE.get(key, c.enableAquaTracker.get());
            case "enable_white_tracker" -> CACHE.get(key, c.enableWhiteTracker.get());
            default -> CACHE.get(key, false);
        };
    }

    /**
     * Unknown keys, including "symbolCenterDirection" itself, resolve to the center symbol.
     */
    private static String getDefSymbol(String s) {
        AmuletPlusConfig.ClientConfig c = AmuletPlusConfig.CLIENT;
        return switch (s) {
            case "symbolFarLeftDirection" -> c.symbolFarLeftDirection.get();
            case "symbolLeftDirection" -> c.symbolLeftDirection.get();
            case "symbolFarRightDirection" -> c.symbolFarRightDirection.get();
            case "symbolRightDirection" -> c.symbolRightDirection.get();
            default -> c.symbolCenterDirection.get();
        };
    }

    private static String getDefSymbolColor(String s) {
        AmuletPlusConfig.ClientConfig c = AmuletPlusConfig.CLIENT;
        return switch (s) {
            case "symbolFarLeftDirectionColor" -> c.symbolFarLeftDirectionColor.get();
            case "symbolLeftDirectionColor" -> c.symbolLeftDirectionColor.get();
            case "symbolFarRightDirectionColor" -> c.symbolFarRightDirectionColor.get();
            case "symbolRightDirectionColor" -> c.symbolRightDirectionColor.get();
            default -> c.symbolCenterDirectionColor.get();
        };
    }

    /**
     * An unrecognised key falls back to white text.
     */
    private static String getDefTrackerColor(String s) {
        AmuletPlusConfig.ClientConfig c = AmuletPlusConfig.CLIENT;
        return switch (s) {
            case "witherStormTrackerColor" -> c.witherStormTrackerColor.get();
            case "redTrackerColor" -> c.redTrackerColor.get();
            case "greenTrackerColor" -> c.greenTrackerColor.get();
            case "aquaTrackerColor" -> c.aquaTrackerColor.get();
            case "whiteTrackerColor" -> c.whiteTrackerColor.get();
            default -> "#FFFFFF";
        };
    }
}
