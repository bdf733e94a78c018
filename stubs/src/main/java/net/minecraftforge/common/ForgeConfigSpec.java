// Stand-in for Forge's ForgeConfigSpec, on night-config: values defined by a builder in sections,
// bound to a TOML file where a missing value, or one out of range or failing its check, is set to
// its default and every value and section carries its comment.
package net.minecraftforge.common;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.core.InMemoryFormat;
import com.electronwill.nightconfig.core.UnmodifiableConfig;
import com.electronwill.nightconfig.core.file.CommentedFileConfig;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.Supplier;

import javax.annotation.Nullable;

import org.apache.commons.lang3.tuple.Pair;

public class ForgeConfigSpec {
    private final Config values;
    private final List<ConfigValue<?>> valueList;
    private final Map<List<String>, String> sectionComments;
    @Nullable
    private CommentedFileConfig config;

    private ForgeConfigSpec(Config values, List<ConfigValue<?>> valueList, Map<List<String>, String> sectionComments) {
        this.values = values;
        this.valueList = valueList;
        this.sectionComments = sectionComments;
        valueList.forEach(value -> value.spec = this);
    }

    public UnmodifiableConfig getValues() {
        return this.values;
    }

    /** The values in the order they were defined. */
    public List<ConfigValue<?>> valueList() {
        return this.valueList;
    }

    public void setConfig(@Nullable CommentedFileConfig config) {
        this.config = config;
        if (config != null && correct(config)) config.save();
    }

    public void save() {
        Objects.requireNonNull(this.config, "config not loaded").save();
    }

    private boolean correct(CommentedConfig config) {
        boolean changed = false;
        for (ConfigValue<?> value : this.valueList) {
            // Any value failing its check is reset to its default; Forge instead clamps a number
            // of the right type to the nearer bound, and also removes entries the spec does not
            // define, which stay in the file here.
            if (!value.validator.test(config.get(value.path))) {
                config.set(value.path, value.getDefault());
                changed = true;
            }
            changed |= comment(config, value.path, value.comment);
        }
        for (Map.Entry<List<String>, String> section : this.sectionComments.entrySet())
            changed |= comment(config, section.getKey(), section.getValue());
        return changed;
    }

    private static boolean comment(CommentedConfig config, List<String> path, @Nullable String comment) {
        if (comment == null || comment.equals(config.getComment(path))) return false;
        config.setComment(path, comment);
        return true;
    }

    public static class ConfigValue<T> implements Supplier<T> {
        private final List<String> path;
        private final Supplier<T> defaultSupplier;
        private final Predicate<Object> validator;
        @Nullable
        private final String comment;
        private ForgeConfigSpec spec;

        ConfigValue(List<String> path, Supplier<T> defaultSupplier, Predicate<Object> validator, @Nullable String comment) {
            this.path = path;
            this.defaultSupplier = defaultSupplier;
            this.validator = validator;
            this.comment = comment;
        }

        public List<String> getPath() {
            return this.path;
        }

        @Nullable
        public String getComment() {
            return this.comment;
        }

        @Override
        public T get() {
            // Reads the file config on every call; Forge caches the value until it is set or the
            // config reloads.
            if (this.spec == null || this.spec.config == null) throw new IllegalStateException("Cannot get config value before config is loaded");
            return this.spec.config.get(this.path);
        }

        public void set(T value) {
            Objects.requireNonNull(this.spec.config, "config not loaded").set(this.path, value);
        }

        public T getDefault() {
            return this.defaultSupplier.get();
        }
    }

    public static class Builder {
        private final Config values = Config.of(LinkedHashMap::new, InMemoryFormat.withUniversalSupport());
        private final List<ConfigValue<?>> valueList = new ArrayList<>();
        private final Map<List<String>, String> sectionComments = new LinkedHashMap<>();
        private final List<String> currentPath = new ArrayList<>();
        @Nullable
        private String comment;

        public Builder comment(String comment) {
            this.comment = comment == null || comment.isEmpty() ? null : comment;
            return this;
        }

        public Builder push(String section) {
            this.currentPath.add(section);
            if (this.comment != null) this.sectionComments.put(List.copyOf(this.currentPath), this.comment);
            this.comment = null;
            return this;
        }

        public Builder pop() {
            this.currentPath.remove(this.currentPath.size() - 1);
            return this;
        }

        public <T> ConfigValue<T> define(String name, T defaultValue) {
            return define(List.of(name), () -> defaultValue, o -> defaultValue.getClass().isInstance(o));
        }

        public ConfigValue<Integer> defineInRange(String name, int defaultValue, int min, int max) {
            return defineInRange(name, defaultValue, min, max, Integer.class);
        }

        public ConfigValue<Double> defineInRange(String name, double defaultValue, double min, double max) {
            return defineInRange(name, defaultValue, min, max, Double.class);
        }

        private <V extends Comparable<? super V>> ConfigValue<V> defineInRange(String name, V defaultValue, V min, V max, Class<V> type) {
            comment((this.comment == null ? "" : this.comment + "\n") + "Range: " + min + " ~ " + max);
            return define(List.of(name), () -> defaultValue,
                    o -> type.isInstance(o) && min.compareTo(type.cast(o)) <= 0 && max.compareTo(type.cast(o)) >= 0);
        }

        public <T> ConfigValue<List<? extends T>> defineListAllowEmpty(List<String> path, Supplier<List<? extends T>> defaultSupplier, Predicate<Object> elementValidator) {
            return define(path, defaultSupplier, o -> o instanceof List<?> list && list.stream().allMatch(elementValidator));
        }

        private <T> ConfigValue<T> define(List<String> path, Supplier<T> defaultSupplier, Predicate<Object> validator) {
            List<String> fullPath = new ArrayList<>(this.currentPath);
            fullPath.addAll(path);
            ConfigValue<T> value = new ConfigValue<>(List.copyOf(fullPath), defaultSupplier, validator, this.comment);
            this.comment = null;
            this.values.set(fullPath, value);
            this.valueList.add(value);
            return value;
        }

        public <T> Pair<T, ForgeConfigSpec> configure(Function<Builder, T> definer) {
            T object = definer.apply(this);
            return Pair.of(object, new ForgeConfigSpec(this.values, this.valueList, this.sectionComments));
        }
    }
}
