// Stand-in for the Bukkit API.
package org.bukkit.configuration.file;

import java.util.*;

public record FileConfiguration(Map<String, Object> root) {
    private Object get(String path) {
        Object node = root;
        for (String part : path.split("\\.")) node = node instanceof Map<?, ?> map ? map.get(part) : null;
        return node;
    }

    public String getString(String path) {
        return getString(path, null);
    }

    public String getString(String path, String def) {
        return Objects.toString(get(path), def);
    }

    public List<String> getStringList(String path) {
        // Converts every entry with String.valueOf, while Bukkit keeps only strings and primitive
        // wrappers.
        return get(path) instanceof List<?> values ? values.stream().map(String::valueOf).toList() : List.of();
    }
}
