/*
 * Tests the plugin from end to end on the stub server. Each test deletes the saved config and
 * enables a fresh plugin, then acts as one player: it runs /trim and fires clicks at raw slots of
 * whatever view is open. It checks the trim_id tags on menu items, the trim on the held
 * chestplate, and the messages and sounds the stub player records. The edit helper rewrites the
 * config text and runs /trim reload, so several tests cover reload as well as the bundled
 * defaults.
 */
package org.example.h4dro.trimEditor;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ArmorMeta;
import org.bukkit.persistence.PersistentDataType;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class TrimEditorTest {

    /**
     * This is the path the stub JavaPlugin builds from the plugin name. Deleting it forces
     * saveDefaultConfig to copy the bundled file again.
     */
    private final Path config = Path.of("plugins/TrimEditor/config.yml");
    private final Player player = new Player();
    private TrimEditor plugin;

    @BeforeEach
    void enable() throws Exception {
        // Deleting first gives every test the bundled config, because saveDefaultConfig never
        // overwrites an existing file; without it, one test's edits would leak into the next.
        Files.deleteIfExists(config);
        plugin = new TrimEditor();
        plugin.onEnable();
    }

    private boolean trim(String... args) {
        return plugin.getCommand("trim").execute(player, args);
    }

    /**
     * Fires a click at a raw slot of the currently open view through the plugin's manager and
     * reports whether a listener cancelled it.
     */
    private boolean click(int slot) {
        InventoryClickEvent event = new InventoryClickEvent(player.getOpenInventory(), slot);
        plugin.getServer().getPluginManager().callEvent(event);
        return event.isCancelled();
    }

    /**
     * Reads the trim_id string that a menu item carries under the plugin's namespace. Buttons such
     * as remove and the border carry one too, as the menu test shows.
     */
    private String id(int slot) {
        return player.getOpenInventory().top().getItem(slot).getItemMeta().getPersistentDataContainer()
                .get(new NamespacedKey(plugin, "trim_id"), PersistentDataType.STRING);
    }

    private void holdArmor() {
        player.getInventory().setItemInMainHand(new ItemStack(Material.DIAMOND_CHESTPLATE));
    }

    /**
     * Formats the held item's trim as "pattern material" from the two registry keys, or gives null
     * when no trim is set. The cast assumes armour is in the main hand.
     */
    private String heldTrim() {
        var trim = ((ArmorMeta) player.getInventory().getItemInMainHand().getItemMeta()).getTrim();
        return trim == null ? null : trim.pattern().key().key() + " " + trim.material().key().key();
    }

    /**
     * Uses plain text replacement on the YAML, so a "from" string that does not occur leaves the
     * file unchanged without failing; the reload then sends its message to the test player.
     */
    private void edit(String from, String to) throws Exception {
        Files.writeString(config, Files.readString(config).replace(from, to));
        trim("reload");
    }

    @Test
    void enablingSavesConfigWiresCommandsAndRegistersListenerForMenusOnly() {
        assertTrue(Files.exists(config));
        // Both command labels are wired to an executor: trimeditor with no arguments succeeds and
        // opens the menu, whose clicks at 0 and 50 are cancelled.
        assertTrue(plugin.getCommand("trimeditor").execute(player, new String[0]));
        assertTrue(click(0) && click(50));
        // A plain 9-slot chest is not one of the plugin's menus, so the listener leaves its clicks
        // uncancelled.
        player.openInventory(Bukkit.createInventory(null, 9));
        assertFalse(click(0));
    }

    @Test
    void patternMenuShowsTemplatesRemoveButtonAndBorder() {
        trim();
        assertEquals(Material.SENTRY_ARMOR_TRIM_SMITHING_TEMPLATE, player.getOpenInventory().top().getItem(10).getType());
        // With the default config, slot 10 holds the first pattern, 31 the last one shown (bolt),
        // 40 the remove button and 44 a border item.
        assertEquals(List.of("sentry", "bolt", "remove", "border"), List.of(id(10), id(31), id(40), id(44)));
        assertEquals("§8Choose a trim pattern", player.getOpenInventory().getTitle());
    }

    @Test
    void patternThenMaterialAppliesTrim() {
        holdArmor();
        trim();
        // Slot 11 is dune in the pattern menu, and 15 is gold in the material menu that opens
        // next. Applying the trim sends one message and closes the view.
        click(11);
        click(15);
        assertEquals("dune gold", heldTrim());
        assertEquals(List.of("§aThe trim was applied."), player.messages);
        assertNull(player.getOpenInventory());
    }

    @Test
    void removeButtonClearsTrim() {
        // Starts from an applied trim, so the removal message is the second one recorded.
        patternThenMaterialAppliesTrim();
        trim();
        click(40);
        assertNull(heldTrim());
        assertEquals("§aThe trim was removed.", player.messages.get(1));
    }

    @Test
    void backButtonReopensPatternMenu() {
        holdArmor();
        trim();
        click(11);
        // Slot 36 of the material menu is the back button.
        click(36);
        assertEquals("§8Choose a trim pattern", player.getOpenInventory().getTitle());
    }

    @Test
    void reloadFollowsEditedConfigShowingFirst21Patterns() throws Exception {
        // The replacement swaps sentry for five entries, giving 22 patterns with dune twice. The
        // asserted ids fit rows of seven at 10–16, 19–25 and 28–34, so "b" (third) lands in 12 and
        // flow (21st) in 34, and the 22nd entry is not shown.
        edit("[sentry", "[dune, a, b, c, d");
        trim();
        assertEquals(List.of("dune", "b", "flow"), List.of(id(10), id(12), id(34)));
        assertEquals("§aTrimEditor reloaded.", player.messages.get(0));
    }

    @Test
    void tabCompletionOffersReload() {
        assertEquals(List.of("reload"), plugin.getCommand("trim").tabComplete(player, new String[] {"re"}));
        assertEquals(List.of(), plugin.getCommand("trim").tabComplete(player, new String[] {"x"}));
    }

    @Test
    void unknownIdsErrKeepingMenuAndPattern() throws Exception {
        // Both lists now start with an id the registry lacks; the pattern menu shows paper for it.
        edit("[sentry", "[nosuch");
        edit("[quartz", "[nosuch");
        holdArmor();
        trim();
        assertEquals(Material.PAPER, player.getOpenInventory().top().getItem(10).getType());
        // Each click records the click sound first. The unknown pattern adds the error sound at
        // index 1, and the unknown material at index 4. Both leave their menu open, and the
        // pattern chosen at 11 survives the failed material click, so 15 still applies dune gold.
        click(10);
        click(11);
        click(10);
        click(15);
        assertEquals("dune gold", heldTrim());
        assertEquals(List.of(Sound.ENTITY_VILLAGER_NO, Sound.ENTITY_VILLAGER_NO), List.of(player.sounds.get(1), player.sounds.get(4)));
    }

    @Test
    void clickWithoutArmorOrChosenPatternErrsAndCloses() throws Exception {
        player.getInventory().setItemInMainHand(new ItemStack(Material.DIAMOND));
        trim();
        // Without armour in the main hand, the first pattern click plays the error sound and
        // closes the menu.
        click(10);
        assertNull(player.getOpenInventory());
        assertEquals(List.of(Sound.ENTITY_VILLAGER_NO), player.sounds);
        holdArmor();
        trim();
        click(11);
        // enable() swaps in a new plugin with no stored choice, while the player keeps the
        // material view from the old one. The click then reaches the new plugin's listener, which
        // asks for a pattern again and closes.
        enable();
        click(15);
        assertNull(player.getOpenInventory());
        assertEquals(List.of("§cHold armour in your main hand.", "§cPick a pattern again."), player.messages);
    }

    @Test
    void noneOrUnknownSoundPlaysNothing() throws Exception {
        List<String> warnings = new ArrayList<>();
        // The filter records each message and returns false, so warnings are captured rather than
        // printed.
        plugin.getLogger().setFilter(record -> !warnings.add(record.getMessage()));
        // With "none" the click sound is silently off. The unknown name plays nothing and yields
        // exactly one warning over this run.
        edit("UI_BUTTON_CLICK", "none");
        edit("ENTITY_VILLAGER_NO", "nosuch");
        trim();
        click(10);
        holdArmor();
        trim();
        click(11);
        assertEquals(List.of(), player.sounds);
        assertEquals(List.of("Invalid sound in config: nosuch"), warnings);
    }

    @Test
    void consoleGetsPlayerOnlyAndUnknownArgumentGetsUsage() {
        List<String> console = new ArrayList<>();
        // A lambda sender is not a Player, so it gets the player-only message instead of a menu.
        plugin.getCommand("trim").execute(console::add, new String[0]);
        assertEquals(List.of("§cOnly players can use this."), console);
        // An unknown argument makes onCommand return false, and the stub command then sends the
        // usage text.
        assertFalse(trim("x"));
        assertEquals(List.of("/trim [reload]"), player.messages);
    }
}
