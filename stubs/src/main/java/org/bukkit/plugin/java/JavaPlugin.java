// Stand-in for the Bukkit API.
package org.bukkit.plugin.java;

import java.nio.file.*;
import java.util.*;
import java.util.concurrent.Callable;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {
    private final Map<String, Map<String, Map<String, String>>> description = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
    private final String name = String.valueOf(description.get("name"));
    private final Path configFile = Path.of("plugins", name, "config.yml");
    private final Map<String, Command> commands = new HashMap<>();
    /**
     * Each plugin gets its own server and plugin manager, while Bukkit shares one.
     */
    private final Server server = new Server();
    private final Logger logger = Logger.getLogger(name);
    private FileConfiguration config;

    protected JavaPlugin() {
        description.getOrDefault("commands", Map.of()).forEach((label, command) -> commands.put(label, new Command(label, command.get("usage"))));
    }

    private static <T> T io(Callable<T> action) {
        try {
            return action.call();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public void onEnable() {
    }

    public String getName() {
        return name;
    }

    public Server getServer() {
        return server;
    }

    public Logger getLogger() {
        return logger;
    }

    public Command getCommand(String name) {
        return commands.get(name);
    }

    public void saveDefaultConfig() {
        if (Files.exists(configFile)) return;
        io(() -> Files.copy(getClass().getResourceAsStream("/config.yml"), Files.createDirectories(configFile.getParent()).resolve("config.yml")));
    }

    public FileConfiguration getConfig() {
        if (config == null) reloadConfig();
        return config;
    }

    public void reloadConfig() {
        // Attaches no defaults from the bundled config.yml, and a missing file throws; Bukkit
        // falls back to those defaults.
        config = new FileConfiguration(io(() -> new Yaml().load(Files.readString(configFile))));
    }
}
