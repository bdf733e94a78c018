// Stand-in for the Curios API: each entity's curio slots, and a search through them.
package top.theillusivec4.curios.api;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.WeakHashMap;
import java.util.function.Predicate;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public final class CuriosApi {
    private static final Helper HELPER = new Helper();

    private CuriosApi() {
    }

    public static Helper getCuriosHelper() {
        return HELPER;
    }

    public static class Helper {
        private final Map<LivingEntity, List<ItemStack>> slots = new WeakHashMap<>();

        /** The entity's curio slots, in order; the list may be changed. */
        public List<ItemStack> getSlots(LivingEntity entity) {
            return this.slots.computeIfAbsent(entity, e -> new ArrayList<>());
        }

        public Optional<SlotResult> findFirstCurio(LivingEntity entity, Predicate<ItemStack> filter) {
            List<ItemStack> stacks = getSlots(entity);
            for (int i = 0; i < stacks.size(); i++)
                if (filter.test(stacks.get(i))) return Optional.of(new SlotResult(i, stacks.get(i)));
            return Optional.empty();
        }
    }
}
