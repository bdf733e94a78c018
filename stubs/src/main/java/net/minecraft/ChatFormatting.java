// Stand-in for Minecraft's ChatFormatting: the formatting codes that the mod and the stand-ins use.
package net.minecraft;

import javax.annotation.Nullable;

public enum ChatFormatting {
    BLUE('9', 0x5555FF), GREEN('a', 0x55FF55), AQUA('b', 0x55FFFF), RED('c', 0xFF5555),
    GRAY('7', 0xAAAAAA), WHITE('f', 0xFFFFFF), UNDERLINE('n', null);

    private final char code;
    @Nullable
    public final Integer color;

    ChatFormatting(char code, @Nullable Integer color) {
        this.code = code;
        this.color = color;
    }

    @Nullable
    public static ChatFormatting byCode(char code) {
        // Codes such as bold give null here, though Minecraft's enum defines them.
        for (ChatFormatting f : values()) if (f.code == code) return f;
        return null;
    }

    @Override
    public String toString() {
        return "\u00a7" + this.code;
    }
}
