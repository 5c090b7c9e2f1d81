/*
 * Builds two 45-slot chest menus from config, one for trim patterns and one for trim materials,
 * and opens fresh titled inventories filled with those cached contents. Each clickable item
 * carries a string id under the plugin's trim_id persistent data key, and the click listener reads
 * that id to decide what to do. The session map, keyed by player UUID, holds the pattern chosen in
 * the first menu until a material is picked in the second. Sounds, lore and titles are read from
 * config on each call, but the menu items change only when buildCache runs.
 */
package org.example.h4dro.trimEditor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.trim.TrimPattern;
import org.bukkit.persistence.PersistentDataType;

public class TrimGUI {

    private final TrimEditor plugin;
    /**
     * Every menu item stores its id string under this key: a lowercase pattern or material name,
     * "remove", "border" or "back_to_pattern".
     */
    private final NamespacedKey pdcKey;

    // Stores which Pattern a player selected
    private final Map<UUID, TrimPattern> sessionMap = new HashMap<>();

    // Cache storage for GUI rendering
    private ItemStack[] cachedPatternContents;
    /**
     * These are filled in buildCache from throwaway inventories and reused by every open, so item
     * changes in config show only after buildCache runs again.
     */
    private ItemStack[] cachedMaterialContents;

    // Inner (non-border) slots of the 45-slot menus
    private final int[] INNER_SLOTS = {
            10, 11, 12, 13, 14, 15, 16,
            19, 20, 21, 22, 23, 24, 25,
            28, 29, 30, 31, 32, 33, 34
    };

    public TrimGUI(TrimEditor plugin) {
        this.plugin = plugin;
        this.pdcKey = new NamespacedKey(plugin, "trim_id");
        // Building here means both menus exist before any opener runs; onEnable has already saved
        // the default config by this point.
        buildCache();
    }

    public NamespacedKey getPdcKey() {
        return pdcKey;
    }

    public Map<UUID, TrimPattern> getSessionMap() {
        return sessionMap;
    }

    // --- UTILITY METHODS ---

    private String color(String text) {
        return ChatColor.translateAlternateColorCodes('&', text);
    }

    private List<String> getColorLoreList(String path) {
        List<String> rawLore = plugin.getConfig().getStringList(path);
        List<String> coloredLore = new ArrayList<>();
        for (String line : rawLore) {
            coloredLore.add(color(line));
        }
        return coloredLore;
    }

    public void playSound(Player player, String type) {
        // A missing key falls back to "none", which mutes the sound; other names are upper-cased
        // to match the enum, e.g. "block_note_block_pling" becomes BLOCK_NOTE_BLOCK_PLING.
        String soundName = plugin.getConfig().getString("sounds." + type, "none");
        if (soundName.equalsIgnoreCase("none")) return;

        try {
            player.playSound(player.getLocation(), Sound.valueOf(soundName.toUpperCase()), 1f, 1f);
        } catch (IllegalArgumentException e) {
            plugin.getLogger().warning("Invalid sound in config: " + soundName);
        }
    }

    // --- CACHE BUILDER ---

    public void buildCache() {
        // --- Pattern Menu ---
        Inventory pInv = Bukkit.createInventory(null, 45);
        // Only the frame gets glass, which leaves the 21 INNER_SLOTS (rows 1 to 3, columns 1 to 7)
        // empty for items.
        fillWithGlass(pInv, 45, true);

        List<String> pLore = getColorLoreList("gui.pattern-lore");
        int pSlot = 0;
        for (String patName : plugin.getConfig().getStringList("available-patterns")) {
            // Entries after the 21st are dropped because there are only 21 inner slots.
            if (pSlot >= INNER_SLOTS.length) break;
            // For example, "coast" becomes COAST_ARMOR_TRIM_SMITHING_TEMPLATE; a name with no
            // matching material is shown as paper but keeps its own id.
            Material mat = Material.matchMaterial(patName.toUpperCase() + "_ARMOR_TRIM_SMITHING_TEMPLATE");
            ItemStack item = new ItemStack(mat != null ? mat : Material.PAPER);
            ItemMeta meta = item.getItemMeta();
            if (meta != null) {
                meta.setLore(pLore);
                // The listener later looks up this lowercase name as a minecraft: key in the trim
                // pattern registry.
                meta.getPersistentDataContainer().set(pdcKey, PersistentDataType.STRING, patName.toLowerCase());
                item.setItemMeta(meta);
            }
            pInv.setItem(INNER_SLOTS[pSlot++], item);
        }

        // Remove Trim button
        ItemStack removeBtn = new ItemStack(Material.BARRIER);
        ItemMeta removeMeta = removeBtn.getItemMeta();
        if (removeMeta != null) {
            removeMeta.setDisplayName(color(plugin.getConfig().getString("gui.remove-button-name")));
            removeMeta.setLore(getColorLoreList("gui.remove-button-lore"));
            removeMeta.getPersistentDataContainer().set(pdcKey, PersistentDataType.STRING, "remove");
            removeBtn.setItemMeta(removeMeta);
        }
        // Slot 40 is the middle of the bottom row (36 to 44), so the button replaces a border
        // pane.
        pInv.setItem(40, removeBtn);
        // The untitled inventory is only used to lay out the items; the openers reuse this
        // contents array.
        cachedPatternContents = pInv.getContents();

        // --- Material Menu ---
        Inventory mInv = Bukkit.createInventory(null, 45);
        fillWithGlass(mInv, 45, true);

        List<String> mLore = getColorLoreList("gui.material-lore");
        int mSlot = 0;
        for (String matName : plugin.getConfig().getStringList("available-materials")) {
            if (mSlot >= INNER_SLOTS.length) break;
            // The icon is only for display; the stored id is the config name itself, so an unknown
            // name shows as a clay ball but is still looked up by that name.
            ItemStack item = new ItemStack(getMaterialForGui(matName));
            ItemMeta meta = item.getItemMeta();
            if (meta != null) {
                meta.setLore(mLore);
                meta.getPersistentDataContainer().set(pdcKey, PersistentDataType.STRING, matName.toLowerCase());
                item.setItemMeta(meta);
            }
            mInv.setItem(INNER_SLOTS[mSlot++], item);
        }

        // Slot 36 is the bottom-left corner; its id tells the listener to go back to the pattern
        // menu.
        mInv.setItem(36, createBackButton("back_to_pattern"));
        cachedMaterialContents = mInv.getContents();
    }

    /**
     * With isBorderOnly set, slot i gets glass when it is in the first or last row or in column 0
     * or 8. For size 45, slots 17 (column 8) and 36 (last row) get glass, while slot 10 does not.
     */
    private void fillWithGlass(Inventory inv, int size, boolean isBorderOnly) {
        ItemStack glass = new ItemStack(Material.GRAY_STAINED_GLASS_PANE);
        ItemMeta meta = glass.getItemMeta();
        if (meta != null) {
            // A one-space name hides the item's default name when the pane is hovered.
            meta.setDisplayName(" ");
            // The "border" id makes the listener ignore clicks on panes.
            meta.getPersistentDataContainer().set(pdcKey, PersistentDataType.STRING, "border");
            glass.setItemMeta(meta);
        }
        for (int i = 0; i < size; i++) {
            if (isBorderOnly) {
                if (i < 9 || i >= size - 9 || i % 9 == 0 || i % 9 == 8) inv.setItem(i, glass);
            } else {
                inv.setItem(i, glass);
            }
        }
    }

    private ItemStack createBackButton(String targetId) {
        ItemStack backButton = new ItemStack(Material.RED_STAINED_GLASS_PANE);
        ItemMeta backMeta = backButton.getItemMeta();
        if (backMeta != null) {
            backMeta.setDisplayName(color(plugin.getConfig().getString("gui.back-button-name", "&c&lGo Back")));
            backMeta.setLore(getColorLoreList("gui.back-button-lore"));
            // targetId becomes the click id, so the same builder could make buttons for other
            // targets.
            backMeta.getPersistentDataContainer().set(pdcKey, PersistentDataType.STRING, targetId);
            backButton.setItemMeta(backMeta);
        }
        return backButton;
    }

    // --- GUI OPENERS ---

    @SuppressWarnings("deprecation")
    public void openPatternMenu(Player player) {
        // A new inventory is made on each open so the view carries the configured title, which is
        // the only way the listener recognises the menu.
        Inventory inv = Bukkit.createInventory(null, 45, color(plugin.getConfig().getString("gui.pattern-title")));
        inv.setContents(cachedPatternContents);
        player.openInventory(inv);
    }

    @SuppressWarnings("deprecation")
    public void openMaterialMenu(Player player) {
        Inventory inv = Bukkit.createInventory(null, 45, color(plugin.getConfig().getString("gui.material-title")));
        inv.setContents(cachedMaterialContents);
        player.openInventory(inv);
    }

    /**
     * Only the ten names listed here get a matching icon; matching ignores case.
     */
    private Material getMaterialForGui(String keyName) {
        return switch (keyName.toLowerCase()) {
            case "quartz" -> Material.QUARTZ;
            case "iron" -> Material.IRON_INGOT;
            case "netherite" -> Material.NETHERITE_INGOT;
            case "redstone" -> Material.REDSTONE;
            case "copper" -> Material.COPPER_INGOT;
            case "gold" -> Material.GOLD_INGOT;
            case "emerald" -> Material.EMERALD;
            case "diamond" -> Material.DIAMOND;
            case "lapis" -> Material.LAPIS_LAZULI;
            case "amethyst" -> Material.AMETHYST_SHARD;
            default -> Material.CLAY_BALL;
        };
    }
}
