/*
 * Builds two Forge config specs when the class is first initialized: a client spec for overlay
 * layout, direction symbols and colors, per-tracker toggles and colors, and the background, and a
 * server spec of server-wide toggles. Each spec is returned paired with a holder object whose
 * fields are the handles used to read the values. In the client builder, push and pop calls set
 * how entries are nested into sections, so the order of definitions decides the file layout. The
 * mod constructor registers both specs, and that reference is what triggers this class's static
 * setup.
 */
package alexandru302.amuletplus;

import java.util.List;

import net.minecraftforge.common.ForgeConfigSpec;

import nonamecrackers2.crackerslib.common.config.ConfigHelper;

import org.apache.commons.lang3.tuple.Pair;

public class AmuletPlusConfig {
    /**
     * Field handles defined while CLIENT_SPEC was built; the spec is what gets registered as the
     * CLIENT config, and this object is how values are read.
     */
    public static final ClientConfig CLIENT;
    public static final ForgeConfigSpec CLIENT_SPEC;
    public static final ServerConfig SERVER;
    public static final ForgeConfigSpec SERVER_SPEC;

    static {
        // configure calls the constructor with the fresh builder so it can define every entry,
        // then builds the spec, so each holder and its spec come back as a matched pair; a
        // separate builder per side keeps client and server entries in separate specs.
        final Pair<ClientConfig, ForgeConfigSpec> clientSpecPair = new ForgeConfigSpec.Builder().configure(ClientConfig::new);
        final Pair<ServerConfig, ForgeConfigSpec> serverSpecPair = new ForgeConfigSpec.Builder().configure(ServerConfig::new);

        // The static final fields are assigned exactly once here, so both specs exist as soon as
        // anything touches this class, such as the registerConfig calls in the mod constructor.
        CLIENT = clientSpecPair.getLeft();
        CLIENT_SPEC = clientSpecPair.getRight();
        SERVER = serverSpecPair.getLeft();
        SERVER_SPEC = serverSpecPair.getRight();
    }

    /**
     * Display settings for the local player's overlay; every entry here belongs to the CLIENT
     * config.
     */
    public static class ClientConfig extends ConfigHelper {
        public final ForgeConfigSpec.ConfigValue<Boolean> enableOverlay;
        public final ForgeConfigSpec.ConfigValue<Boolean> flipped;
        public final ForgeConfigSpec.ConfigValue<Boolean> enableDirections;
        public final ForgeConfigSpec.ConfigValue<Boolean> enableBackground;
        public final ForgeConfigSpec.ConfigValue<Boolean> enableBackgroundBorder;
        public final ForgeConfigSpec.ConfigValue<Double> overlayScale;
        public final ForgeConfigSpec.ConfigValue<Integer> overlayX;
        public final ForgeConfigSpec.ConfigValue<Integer> overlayY;
        public final ForgeConfigSpec.ConfigValue<List<? extends String>> trackerOrder;
        public final ForgeConfigSpec.ConfigValue<String> symbolFarLeftDirection;
        public final ForgeConfigSpec.ConfigValue<String> symbolLeftDirection;
        public final ForgeConfigSpec.ConfigValue<String> symbolFarRightDirection;
        public final ForgeConfigSpec.ConfigValue<String> symbolRightDirection;
        public final ForgeConfigSpec.ConfigValue<String> symbolCenterDirection;
        public final ForgeConfigSpec.ConfigValue<String> symbolFarLeftDirectionColor;
        public final ForgeConfigSpec.ConfigValue<String> symbolLeftDirectionColor;
        public final ForgeConfigSpec.ConfigValue<String> symbolFarRightDirectionColor;
        public final ForgeConfigSpec.ConfigValue<String> symbolRightDirectionColor;
        public final ForgeConfigSpec.ConfigValue<String> symbolCenterDirectionColor;
        public final ForgeConfigSpec.ConfigValue<Boolean> enableWitherStormTracker;
        public final ForgeConfigSpec.ConfigValue<Boolean> enableRedTracker;
        public final ForgeConfigSpec.ConfigValue<Boolean> enableGreenTracker;
        public final ForgeConfigSpec.ConfigValue<Boolean> enableAquaTracker;
        public final ForgeConfigSpec.ConfigValue<Boolean> enableWhiteTracker;
        public final ForgeConfigSpec.ConfigValue<String> witherStormTrackerColor;
        public final ForgeConfigSpec.ConfigValue<String> redTrackerColor;
        public final ForgeConfigSpec.ConfigValue<String> greenTrackerColor;
        public final ForgeConfigSpec.ConfigValue<String> aquaTrackerColor;
        public final ForgeConfigSpec.ConfigValue<String> whiteTrackerColor;
        public final ForgeConfigSpec.ConfigValue<String> backgroundColor;
        public final ForgeConfigSpec.ConfigValue<String> backgroundBorderColor;

        /**
         * Every value is defined on the builder passed to the super constructor, in the order
         * written. Each push opens a nested section and must be matched by a pop; an unbalanced
         * push would nest every later entry one level too deep.
         */
        protected ClientConfig(ForgeConfigSpec.Builder builder) {
            super(builder, AmuletPlus.MODID);
            // Defined at the top level before any section is pushed. The validator accepts any
            // String element and the empty list is allowed, so an empty order is valid; a fresh
            // config gets the five default names.
            this.trackerOrder = builder.comment("The order of the trackers").defineListAllowEmpty(
                    List.of("tracker_order"),
                    () -> List.of("TrackingBlue", "TrackingAqua", "TrackingGreen", "TrackingGray", "TrackingRed"),
                    (o) -> o instanceof String);
            this.enableOverlay = this.createValue(true, "enable_overlay", false, "Whether to enable/disable the amulet overlay");
            // Default 1 within the range 0.1 to 10, the only order of the three numbers in which
            // the default lies inside the bounds.
            this.overlayScale = this.createRangedDoubleValue(1D, 0.1D, 10D, "overlay_scale", false, "The scale of the overlay on the screen.");
            // Both offsets share the same bounds, 0 to 4000 with a default of 10, so the overlay
            // starts near the top-left corner.
            this.overlayX = this.createRangedIntValue(10, 0, 4000, "overlay_x", false, "The horizontal distance of the overlay from the left of the screen.");
            this.overlayY = this.createRangedIntValue(10, 0, 4000, "overlay_y", false, "The vertical distance of the overlay from the top of the screen.");
            this.flipped = this.createValue(false, "flipped", false, "Whether the overlay is right-aligned or left-aligned");
            this.createValue("amuletplus:edit_mode", "edit_position", false, "");
            // Opens the directions section; the symbols and colors sections below are pushed
            // inside it, giving paths like directions.symbols.symbolLeftDirection.
            builder.comment("Directions").push("directions");
            this.enableDirections = this.createValue(true, "enable_directions", false, "Whether to enable/disable the Directional Arrows behind the tracker");
            builder.comment("Symbols").push("symbols");
            this.symbolFarLeftDirection = this.createValue(
                    "⏪",
                    "symbolFarLeftDirection",
                    false,
                    "The symbol used for the far left direction");
            this.symbolLeftDirection = this.createValue(
                    "⏴",
                    "symbolLeftDirection",
                    false,
                    "The symbol used for the left direction");
            this.symbolFarRightDirection = this.createValue(
                    "⏩",
                    "symbolFarRightDirection",
                    false,
                    "The symbol used for the far right direction");
            this.symbolRightDirection = this.createValue(
                    "⏵",
                    "symbolRightDirection",
                    false,
                    "The symbol used for the right direction");
            this.symbolCenterDirection = this.createValue(
                    "●",
                    "symbolCenterDirection",
                    false,
                    "The symbol used for the center direction");
            // Closes symbols only, so the colors section that follows is still nested under
            // directions.
            builder.pop();
            builder.comment("Colors").push("colors");
            // Direction colors are six-digit hex strings without alpha, and all five share the
            // same default.
            this.symbolFarLeftDirectionColor = this.createValue(
                    "#FFFF55",
                    "symbolFarLeftDirectionColor",
                    false,
                    "The hex color code used for the far left direction color");
            this.symbolLeftDirectionColor = this.createValue(
                    "#FFFF55",
                    "symbolLeftDirectionColor",
                    false,
                    "The hex color code used for the left direction color");
            this.symbolFarRightDirectionColor = this.createValue(
                    "#FFFF55",
                    "symbolFarRightDirectionColor",
                    false,
                    "The hex color code used for the far right direction color");
            this.symbolRightDirectionColor = this.createValue(
                    "#FFFF55",
                    "symbolRightDirectionColor",
                    false,
                    "The hex color code used for the right direction color");
            this.symbolCenterDirectionColor = this.createValue(
                    "#FFFF55",
                    "symbolCenterDirectionColor",
                    false,
                    "The hex color code used for the center direction color");
            // Two pops in a row: the first closes colors and the second closes directions, so the
            // tracker sections below sit at the top level.
            builder.pop();
            builder.pop();
            // Each tracker section pairs an enable flag with a six-digit hex color string and is
            // closed right after its two entries.
            builder.comment("Wither Storm Tracker").push("wither_storm_tracker");
            this.enableWitherStormTracker = this.createValue(true, "enable_wither_storm_tracker", false, "Whether to enable/disable the Wither Storm Distance Tracker");
            this.witherStormTrackerColor = this.createValue("#5555FF", "witherStormTrackerColor", false,"The hex color code used for the Wither Storm Distance Tracker");
            builder.pop();
            builder.comment("Red Tracker").push("red_tracker");
            this.enableRedTracker = this.createValue(true, "enable_red_tracker", false, "Whether to enable/disable the amulet Red Distance Tracker");
            this.redTrackerColor = this.createValue("#FF5555", "redTrackerColor", false,"The hex color code used for the Red Distance Tracker");
            builder.pop();
            builder.comment("Green Tracker").push("green_tracker");
            this.enableGreenTracker = this.createValue(true, "enable_green_tracker", false,"Whether to enable/disable the amulet Green Distance Tracker");
            this.greenTrackerColor = this.createValue("#55FF55","greenTrackerColor", false, "The hex color code used for the Green Distance Tracker");
            builder.pop();
            builder.comment("Aqua Tracker").push("aqua_tracker");
            this.enableAquaTracker = this.createValue(true, "enable_aqua_tracker", false,"Whether to enable/disable the amulet Aqua Distance Tracker");
            this.aquaTrackerColor = this.createValue("#55FFFF", "aquaTrackerColor", false, "The hex color code used for the Aqua Distance Tracker");
            builder.pop();
            builder.comment("White Tracker").push("white_tracker");
            this.enableWhiteTracker = this.createValue(true, "enable_white_tracker", false,"Whether to enable/disable the amulet White Distance Tracker");
            this.whiteTrackerColor = this.createValue("#FFFFFF", "whiteTrackerColor", false, "The hex color code used for the White Distance Tracker");
            builder.pop();
            builder.comment("Background").push("background");
            this.enableBackground = this.createValue(true, "enable_background", false, "Whether to enable/disable the Overlay Background");
            // Unlike the tracker and direction colors, this takes eight hex digits with the alpha
            // byte first, as its description states.
            this.backgroundColor = this.createValue("#0A212121", "backgroundColor", false, "The hex color code (WITH ALPHA) used for the Background. (#AARRGGBB format)");
            // Pushed before background is popped, so background_border is nested inside background
            // rather than beside it.
            builder.comment("Background Border").push("background_border");
            this.enableBackgroundBorder = this.createValue(true, "enable_background_border", false, "Whether to enable/disable the Overlay Background Border");
            this.backgroundBorderColor = this.createValue("#0AC8C8C8", "backgroundBorderColor", false, "The hex color code (WITH ALPHA) used for the Background Border. (#AARRGGBB format)");
            // Closes background_border and, with the next pop, background, leaving the builder
            // back at the top level with every push matched.
            builder.pop();
            builder.pop();
        }
    }

    /**
     * Server-wide switches, with no sections pushed, so every entry sits at the top level of the
     * SERVER config.
     */
    public static class ServerConfig extends ConfigHelper {
        // Enable/Disable
        public final ForgeConfigSpec.ConfigValue<Boolean> enableServerOverlays = createValue(true, "enable_server_overlays", true, "Whether to enable/disable the amulet overlays for all players on the server");
        /**
         * The server entries pass true as the third createValue argument, while every client entry
         * passes false; new server toggles should follow the same pattern.
         */
        public final ForgeConfigSpec.ConfigValue<Boolean> enableServerDirections = createValue(true, "enable_server_directions", true, "Whether to enable/disable the Directional Arrows behind the tracker for all players on the server");
        public final ForgeConfigSpec.ConfigValue<Boolean> enableServerWitherStormTracker = createValue(true, "enable_server_wither_storm_tracker", true, "Whether to enable/disable the Wither Storm Distance Tracker for all players on the server");
        public final ForgeConfigSpec.ConfigValue<Boolean> enableServerRedTracker = createValue(true, "enable_server_red_tracker", true, "Whether to enable/disable the amulet Red Distance Tracker for all players on the server");
        public final ForgeConfigSpec.ConfigValue<Boolean> enableServerGreenTracker = createValue(true, "enable_server_green_tracker", true,"Whether to enable/disable the amulet Green Distance Tracker for all players on the server");
        public final ForgeConfigSpec.ConfigValue<Boolean> enableServerAquaTracker = createValue(true, "enable_server_aqua_tracker", true, "Whether to enable/disable the amulet Aqua Distance Tracker for all players on the server");
        public final ForgeConfigSpec.ConfigValue<Boolean> enableServerWhiteTracker = createValue(true, "enable_server_white_tracker", true,"Whether to enable/disable the amulet White Distance Tracker for all players on the server");


        /**
         * Java runs the super constructor before the field initializers above, so ConfigHelper has
         * already received the builder when each createValue call runs, and the entries are
         * defined in declaration order.
         */
        public ServerConfig(ForgeConfigSpec.Builder builder) {super(builder, AmuletPlus.MODID);}
    }
}
