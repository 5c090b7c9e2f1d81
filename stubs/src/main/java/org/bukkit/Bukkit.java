// Stand-in for the Bukkit API.
package org.bukkit;

import org.bukkit.inventory.Inventory;

public final class Bukkit {
    /**
     * Accepts any size, unlike Bukkit, which requires a multiple of 9 up to 54.
     */
    public static Inventory createInventory(Object owner, int size) {
        return new Inventory(size, "Chest");
    }

    public static Inventory createInventory(Object owner, int size, String title) {
        return new Inventory(size, title);
    }
}
