// Stand-in for the Bukkit API.
package org.bukkit;

import java.util.List;
import java.util.function.Function;

import org.bukkit.inventory.meta.trim.*;

public record Registry<T>(Function<NamespacedKey, T> create, List<String> vanilla) {
    public static final Registry<TrimPattern> TRIM_PATTERN = new Registry<>(TrimPattern::new, List.of(("sentry dune coast wild ward"
            + " eye vex tide snout rib spire wayfinder shaper silence raiser host flow bolt").split(" ")));
    public static final Registry<TrimMaterial> TRIM_MATERIAL = new Registry<>(TrimMaterial::new, List.of(("quartz iron netherite redstone"
            + " copper gold emerald diamond lapis amethyst resin").split(" ")));

    public T get(NamespacedKey key) {
        // Returns a new record per lookup, where Bukkit returns its registered instance.
        return key.namespace().equals("minecraft") && vanilla.contains(key.key()) ? create.apply(key) : null;
    }
}
