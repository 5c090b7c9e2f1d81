// Stand-in for the Bukkit API.
package org.bukkit.persistence;

import java.util.Map;

import org.bukkit.NamespacedKey;

public record PersistentDataContainer(Map<NamespacedKey, Object> values) {
    public <Z> void set(NamespacedKey key, PersistentDataType<Z> type, Z value) {
        values.put(key, value);
    }

    public <Z> Z get(NamespacedKey key, PersistentDataType<Z> type) {
        // Wrong type gives ClassCastException; Bukkit throws IllegalArgumentException.
        return type.type().cast(values.get(key));
    }
}
