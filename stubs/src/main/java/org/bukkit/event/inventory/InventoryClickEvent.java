// Stand-in for the Bukkit API.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.inventory.*;

public class InventoryClickEvent {
    private final InventoryView view;
    private final int rawSlot;
    private boolean cancelled;

    public InventoryClickEvent(InventoryView view, int rawSlot) {
        this.view = view;
        this.rawSlot = rawSlot;
    }

    public InventoryView getView() {
        return view;
    }

    public HumanEntity getWhoClicked() {
        return view.player();
    }

    public ItemStack getCurrentItem() {
        Inventory top = view.top();
        // Below the top, raw slots map straight on; Bukkit's put the hotbar last.
        return rawSlot < top.getSize() ? top.getItem(rawSlot) : view.player().getInventory().getItem(rawSlot - top.getSize());
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }
}
