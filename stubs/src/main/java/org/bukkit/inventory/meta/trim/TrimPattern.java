// Stand-in for the Bukkit API.
package org.bukkit.inventory.meta.trim;

import org.bukkit.NamespacedKey;

public record TrimPattern(NamespacedKey key) {
}
