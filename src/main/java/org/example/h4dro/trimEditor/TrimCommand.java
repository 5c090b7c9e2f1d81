/*
 * Runs the trim command and its tab completion. With no arguments, a player gets the pattern menu
 * from the GUI manager and the console gets a configured message. The "reload" argument rereads
 * the config, then rebuilds the GUI cache so that later menus follow the edited file.
 */
package org.example.h4dro.trimEditor;

import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.entity.Player;

public class TrimCommand implements CommandExecutor, TabCompleter {

    private final TrimEditor plugin;
    private final TrimGUI guiManager;

    public TrimCommand(TrimEditor plugin, TrimGUI guiManager) {
        this.plugin = plugin;
        this.guiManager = guiManager;
    }

    /**
     * Looks up a message path in the current config and turns & codes into section-sign colour
     * codes. A path that is not set gives an empty string, so the sender gets an empty line rather
     * than a null.
     */
    private String color(String path) {
        return ChatColor.translateAlternateColorCodes('&', plugin.getConfig().getString(path, ""));
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (args.length == 0) {
            if (sender instanceof Player player) {
                guiManager.openPatternMenu(player);
            } else {
                sender.sendMessage(color("messages.player-only"));
            }
            return true;
        }

        if (args[0].equalsIgnoreCase("reload")) {
            plugin.reloadConfig();
            // This runs after reloadConfig, so the cache is built from the newly read file. The
            // reload test shows edited pattern lists only appear after this step.
            guiManager.buildCache();
            sender.sendMessage(color("messages.reload-success"));
            return true;
        }

        // Any other argument makes the server show the usage from plugin.yml.
        return false;
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
        // The match is a case-insensitive prefix test on the first argument only: "re" or "RE"
        // offers reload, "x" offers nothing, and a second argument always gives an empty list.
        if (args.length == 1 && "reload".startsWith(args[0].toLowerCase())) {
            return List.of("reload");
        }
        return List.of();
    }
}
