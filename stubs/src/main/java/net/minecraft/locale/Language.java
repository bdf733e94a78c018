// Stand-in for Minecraft's Language: en_us translations read from each loaded namespace's
// assets/<namespace>/lang/en_us.json.
package net.minecraft.locale;

import com.google.gson.Gson;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public final class Language {
    private static final Map<String, String> TRANSLATIONS = new HashMap<>();

    static {
        load("minecraft");
        load("crackerslib");
    }

    private Language() {
    }

    @SuppressWarnings("unchecked")
    public static void load(String namespace) {
        try (InputStream in = Language.class.getResourceAsStream("/assets/" + namespace + "/lang/en_us.json")) {
            if (in == null) return;
            try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                // Gson's map goes in as read; Minecraft keeps only string entries and turns
                // %d-style codes into %s.
                TRANSLATIONS.putAll(new Gson().fromJson(reader, Map.class));
            }
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    public static String get(String key) {
        return TRANSLATIONS.getOrDefault(key, key);
    }
}
