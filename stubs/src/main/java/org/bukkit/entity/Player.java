// Stand-in for the Bukkit API.
package org.bukkit.entity;

import java.util.*;

import org.bukkit.*;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.*;

public class Player implements HumanEntity, CommandSender {
    public final List<String> messages = new ArrayList<>();
    public final List<Sound> sounds = new ArrayList<>();
    private final UUID uniqueId = UUID.randomUUID();
    private final PlayerInventory inventory = new PlayerInventory();
    private InventoryView openInventory;

    @Override
    public void sendMessage(String message) {
        messages.add(message);
    }

    /**
     * Records the sound only; location, volume and pitch are ignored.
     */
    public void playSound(Location location, Sound sound, float volume, float pitch) {
        sounds.add(sound);
    }

    public Location getLocation() {
        return new Location();
    }

    public UUID getUniqueId() {
        return uniqueId;
    }

    public PlayerInventory getInventory() {
        return inventory;
    }

    public InventoryView openInventory(Inventory inventory) {
        return openInventory = new InventoryView(inventory, this);
    }

    public void closeInventory() {
        // Sends no InventoryCloseEvent, which Bukkit fires here.
        openInventory = null;
    }

    public InventoryView getOpenInventory() {
        return openInventory;
    }
}
