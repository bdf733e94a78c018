// Stand-in for the Wither Storm mod's amulet item.
package nonamecrackers2.witherstormmod.common.item;

import net.minecraft.world.item.Item;

public class AmuletItem extends Item {
}
