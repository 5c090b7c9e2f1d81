// Stand-in for the Bukkit API.
package org.bukkit.command;

import java.util.List;

public class Command {
    private final String name;
    private final String usage;
    private CommandExecutor executor;
    private TabCompleter tabCompleter;

    public Command(String name, String usage) {
        this.name = name;
        this.usage = usage;
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    public void setTabCompleter(TabCompleter tabCompleter) {
        this.tabCompleter = tabCompleter;
    }

    public boolean execute(CommandSender sender, String[] args) {
        if (executor.onCommand(sender, this, name, args)) return true;
        // Sends the usage as written, while Bukkit's PluginCommand replaces <command> with the
        // label.
        sender.sendMessage(usage);
        return false;
    }

    public List<String> tabComplete(CommandSender sender, String[] args) {
        return tabCompleter.onTabComplete(sender, this, name, args);
    }
}
