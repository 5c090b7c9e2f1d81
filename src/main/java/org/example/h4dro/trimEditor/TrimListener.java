/*
 * Handles clicks in the two trim menus. It recognises them by comparing the view title with the
 * configured titles, cancels every click there, and reads the clicked item's id. A pattern click
 * either clears the trim on the main-hand item or stores the pattern in the shared session map and
 * opens the material menu. A material click combines the stored pattern with the chosen material
 * into a trim on the held item and ends the session.
 */
package org.example.h4dro.trimEditor;

import org.bukkit.ChatColor;
import org.bukkit.NamespacedKey;
import org.bukkit.Registry;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ArmorMeta;
import org.bukkit.inventory.meta.trim.ArmorTrim;
import org.bukkit.inventory.meta.trim.TrimMaterial;
import org.bukkit.inventory.meta.trim.TrimPattern;
import org.bukkit.persistence.PersistentDataType;

public class TrimListener implements Listener {

    private final TrimEditor plugin;
    private final TrimGUI guiManager;

    public TrimListener(TrimEditor plugin, TrimGUI guiManager) {
        this.plugin = plugin;
        this.guiManager = guiManager;
    }

    /**
     * Unlike TrimGUI's color, this takes a config path and turns a missing key into an empty
     * string.
     */
    private String color(String path) {
        return ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString(path, ""));
    }

    @EventHandler
    public void onInventoryClick(InventoryClickEvent event) {
        // The menus have no custom holder, so they are identified by their titles
        String title = event.getView().getTitle();
        String patternTitle = color("gui.pattern-title");
        String materialTitle = color("gui.material-title");

        if (!title.equals(patternTitle) && !title.equals(materialTitle)) return;

        // The click is cancelled before any other check, so no click, even on borders or empty
        // slots, moves items in or out of the menu.
        event.setCancelled(true);

        if (!(event.getWhoClicked() instanceof Player player)) return;

        ItemStack clickedItem = event.getCurrentItem();
        if (clickedItem == null || !clickedItem.hasItemMeta()) return;

        String idString = clickedItem.getItemMeta().getPersistentDataContainer().get(guiManager.getPdcKey(), PersistentDataType.STRING);

        // Panes and items without an id do nothing beyond the cancel.
        if (idString == null || idString.equals("border")) return;

        // This is handled before the armour check so going back works whatever the player holds.
        if (idString.equals("back_to_pattern")) {
            guiManager.playSound(player, "click");
            guiManager.openPatternMenu(player);
            return;
        }

        ItemStack handItem = player.getInventory().getItemInMainHand();
        // The held item is checked on every item click, so it is checked again at the material
        // step if the player switched items.
        if (!(handItem.getItemMeta() instanceof ArmorMeta)) {
            guiManager.playSound(player, "error");
            player.sendMessage(color("messages.not-armor"));
            player.closeInventory();
            return;
        }

        guiManager.playSound(player, "click");

        // If player is choosing Pattern
        if (title.equals(patternTitle)) {
            if (idString.equals("remove")) {
                ArmorMeta armorMeta = (ArmorMeta) handItem.getItemMeta();
                // Setting a null trim clears any existing trim.
                armorMeta.setTrim(null);
                handItem.setItemMeta(armorMeta);
                guiManager.playSound(player, "success");
                player.sendMessage(color("messages.remove-success"));
                player.closeInventory();
            } else {
                // The id is read as minecraft:<id>, e.g. "coast" gives minecraft:coast; an unknown
                // name only plays the error sound and leaves the menu open.
                NamespacedKey key = NamespacedKey.minecraft(idString);
                TrimPattern pattern = Registry.TRIM_PATTERN.get(key);

                if (pattern != null) {
                    // This overwrites any earlier pattern choice by the same player.
                    guiManager.getSessionMap().put(player.getUniqueId(), pattern);
                    guiManager.openMaterialMenu(player);
                } else {
                    guiManager.playSound(player, "error");
                }
            }
        }
        // If player is choosing Material
        else if (title.equals(materialTitle)) {
            TrimPattern pattern = guiManager.getSessionMap().get(player.getUniqueId());
            // The map is empty for this player when no pattern was stored, or after an earlier
            // apply removed it.
            if (pattern == null) {
                guiManager.playSound(player, "error");
                player.sendMessage(color("messages.session-lost"));
                player.closeInventory();
                return;
            }

            NamespacedKey key = NamespacedKey.minecraft(idString);
            TrimMaterial material = Registry.TRIM_MATERIAL.get(key);

            if (material != null) {
                ArmorMeta armorMeta = (ArmorMeta) handItem.getItemMeta();
                armorMeta.setTrim(new ArmorTrim(material, pattern));
                // getItemMeta returns a copy, so the trim only reaches the item once the meta is
                // written back.
                handItem.setItemMeta(armorMeta);

                guiManager.playSound(player, "success");
                player.sendMessage(color("messages.apply-success"));
                // The session is cleared only on success; a failed material lookup keeps it so the
                // player can pick another material.
                guiManager.getSessionMap().remove(player.getUniqueId());
                player.closeInventory();
            } else {
                guiManager.playSound(player, "error");
            }
        }
    }
}
