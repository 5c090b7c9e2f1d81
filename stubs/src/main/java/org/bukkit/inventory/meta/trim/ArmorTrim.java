// Stand-in for the Bukkit API.
package org.bukkit.inventory.meta.trim;

public record ArmorTrim(TrimMaterial material, TrimPattern pattern) {
}
