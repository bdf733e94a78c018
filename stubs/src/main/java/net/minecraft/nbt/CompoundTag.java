// Stand-in for Minecraft's CompoundTag: named ints, strings and nested tags; a missing or
// mistyped entry reads as 0, "" or an empty tag.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

public class CompoundTag {
    private final Map<String, Object> tags = new HashMap<>();

    public boolean m_128441_(String key) {
        return this.tags.containsKey(key);
    }

    public int m_128451_(String key) {
        return this.tags.get(key) instanceof Integer value ? value : 0;
    }

    public String m_128461_(String key) {
        return this.tags.get(key) instanceof String value ? value : "";
    }

    public CompoundTag m_128469_(String key) {
        return this.tags.get(key) instanceof CompoundTag value ? value : new CompoundTag();
    }

    public void m_128405_(String key, int value) {
        this.tags.put(key, value);
    }

    public void m_128359_(String key, String value) {
        this.tags.put(key, value);
    }

    public void m_128365_(String key, CompoundTag value) {
        this.tags.put(key, value);
    }
}
