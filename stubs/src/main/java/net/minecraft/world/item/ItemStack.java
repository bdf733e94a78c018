// Stand-in for Minecraft's ItemStack: an item with its tag.
package net.minecraft.world.item;

import net.minecraft.nbt.CompoundTag;

public class ItemStack {
    private final Item item;
    private final CompoundTag tag = new CompoundTag();

    public ItemStack(Item item) {
        this.item = item;
    }

    public Item m_41720_() {
        return this.item;
    }

    public CompoundTag m_41784_() {
        return this.tag;
    }
}
