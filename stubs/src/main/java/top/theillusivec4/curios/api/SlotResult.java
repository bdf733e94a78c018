// Stand-in for Curios' SlotResult: a curio slot and the stack in it.
package top.theillusivec4.curios.api;

import net.minecraft.world.item.ItemStack;

public record SlotResult(int index, ItemStack stack) {
}
