// Stand-in for a Minecraft server, for one player at the console.
package org.bukkit;

import java.util.*;

import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.*;
import org.bukkit.inventory.meta.*;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
    private final PluginManager pluginManager = new PluginManager();

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    /**
     * Bukkit's Server is an interface with no such entry point. This one enables the main class
     * named in plugin.yml and reads console lines. Here hold, click, hand and tab act on one
     * player, and any other first word runs that command, as the player when it starts with a
     * slash. After each line it prints recorded messages and sounds, and lists the view when a new
     * one opened.
     */
    public static void main(String[] args) throws Exception {
        Map<String, String> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
        var plugin = (JavaPlugin) Class.forName(description.get("main")).getConstructor().newInstance();
        plugin.onEnable();
        Player player = new Player();
        CommandSender console = message -> System.out.println(message.replaceAll("\u00a7.", ""));
        for (Scanner in = new Scanner(System.in); in.hasNextLine(); ) {
            String[] words = in.nextLine().split(" ", -1);
            InventoryView before = player.getOpenInventory();
            try {
                switch (words[0]) {
                    case "hold" -> player.getInventory().setItemInMainHand(new ItemStack(Material.valueOf(words[1].toUpperCase())));
                    case "click" -> plugin.getServer().getPluginManager().callEvent(
                            new InventoryClickEvent(Objects.requireNonNull(before, "no view is open"), Integer.parseInt(words[1])));
                    case "hand" -> console.sendMessage(describe(player.getInventory().getItemInMainHand()));
                    case "tab" -> console.sendMessage("" + command(plugin, words[1]).tabComplete(player, Arrays.copyOfRange(words, 2, words.length)));
                    default -> command(plugin, words[0]).execute(words[0].startsWith("/") ? player : console, Arrays.copyOfRange(words, 1, words.length));
                }
            } catch (RuntimeException e) {
                console.sendMessage("Error: " + e.getMessage());
            }
            player.messages.forEach(message -> console.sendMessage("[message] " + message));
            player.sounds.forEach(sound -> console.sendMessage("[sound] " + sound));
            player.messages.clear();
            player.sounds.clear();
            InventoryView view = player.getOpenInventory();
            if (view == null && before != null) console.sendMessage("[view closed]");
            if (view == null || view == before) continue;
            console.sendMessage("[view] " + view.getTitle());
            for (int slot = 0; slot < view.top().getSize(); slot++) {
                if (view.top().getItem(slot) != null) console.sendMessage(slot + " " + describe(view.top().getItem(slot)));
            }
        }
    }

    private static Command command(JavaPlugin plugin, String label) {
        return Objects.requireNonNull(plugin.getCommand(label.replaceFirst("^/", "")), "unknown command " + label);
    }

    private static String describe(ItemStack item) {
        ItemMeta meta = item.getItemMeta();
        if (meta == null) return item.getType().toString();
        String text = item.getType() + " " + Objects.requireNonNullElse(meta.getDisplayName(), "") + " ";
        if (meta instanceof ArmorMeta armor && armor.getTrim() != null) {
            text += "trim " + armor.getTrim().pattern().key().key() + " in " + armor.getTrim().material().key().key() + " ";
        }
        return text + meta.getPersistentDataContainer().values().values();
    }
}
