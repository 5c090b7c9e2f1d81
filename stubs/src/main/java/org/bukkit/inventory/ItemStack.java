// Stand-in for the Bukkit API.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.*;

public class ItemStack {
    private final Material type;
    private ItemMeta meta;

    public ItemStack(Material type) {
        this.type = type;
    }

    public Material getType() {
        return type;
    }

    public boolean hasItemMeta() {
        // Any stored meta counts here, while Bukkit reports false for meta holding no data.
        return meta != null;
    }

    public ItemMeta getItemMeta() {
        if (meta != null) return meta.clone();
        if (type == Material.AIR) return null;
        return type.name().matches(".*_(HELMET|CHESTPLATE|LEGGINGS|BOOTS)") ? new ArmorMeta() : new ItemMeta();
    }

    public void setItemMeta(ItemMeta meta) {
        this.meta = meta != null ? meta.clone() : null;
    }
}
