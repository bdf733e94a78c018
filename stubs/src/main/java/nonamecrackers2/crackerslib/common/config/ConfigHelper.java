// Stand-in for CrackersLib's ConfigHelper: defines commented values on the builder it was given.
package nonamecrackers2.crackerslib.common.config;

import net.minecraftforge.common.ForgeConfigSpec;

public abstract class ConfigHelper {
    protected final ForgeConfigSpec.Builder builder;

    protected ConfigHelper(ForgeConfigSpec.Builder builder, String modid) {
        this.builder = builder;
    }

    protected <T> ForgeConfigSpec.ConfigValue<T> createValue(T value, String name, boolean requiresRestart, String description) {
        return this.builder.comment(description).define(name, value);
    }

    protected ForgeConfigSpec.ConfigValue<Double> createRangedDoubleValue(double value, double min, double max, String name, boolean requiresRestart, String description) {
        return this.builder.comment(description).defineInRange(name, value, min, max);
    }

    protected ForgeConfigSpec.ConfigValue<Integer> createRangedIntValue(int value, int min, int max, String name, boolean requiresRestart, String description) {
        return this.builder.comment(description).defineInRange(name, value, min, max);
    }
}
