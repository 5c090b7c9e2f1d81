/*
 * Plugin entry point: on enable it writes the default config if none exists, then builds one
 * TrimGUI that both the TrimCommand handler and the click listener share.
 */
package org.example.h4dro.trimEditor;

import org.bukkit.plugin.java.JavaPlugin;

public class TrimEditor extends JavaPlugin {

    private TrimGUI guiManager;

    @Override
    public void onEnable() {
        saveDefaultConfig();

        this.guiManager = new TrimGUI(this);

        TrimCommand commandExecutor = new TrimCommand(this, guiManager);

        // getCommand returns null for commands not declared in the plugin descriptor, so each
        // command is wired only when declared.
        if (getCommand("trim") != null) {
            getCommand("trim").setExecutor(commandExecutor);
            getCommand("trim").setTabCompleter(commandExecutor);
        }

        if (getCommand("trimeditor") != null) {
            getCommand("trimeditor").setExecutor(commandExecutor);
            getCommand("trimeditor").setTabCompleter(commandExecutor);
        }

        getServer().getPluginManager().registerEvents(new TrimListener(this, guiManager), this);

        getLogger().info("TrimEditor has been successfully enabled!");
    }
}
