// Stand-in for the Bukkit API.
package org.bukkit.inventory.meta;

import java.util.*;

import org.bukkit.persistence.PersistentDataContainer;

public class ItemMeta implements Cloneable {
    private String displayName;
    private List<String> lore;
    private PersistentDataContainer container = new PersistentDataContainer(new HashMap<>());

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setLore(List<String> lore) {
        this.lore = lore;
    }

    public PersistentDataContainer getPersistentDataContainer() {
        return container;
    }

    @Override
    public ItemMeta clone() {
        try {
            ItemMeta copy = (ItemMeta) super.clone();
            // Only the data container is copied and the lore list stays shared, unlike Bukkit's
            // full copy.
            copy.container = new PersistentDataContainer(new HashMap<>(container.values()));
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
