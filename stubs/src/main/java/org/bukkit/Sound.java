// Stand-in for the Bukkit API.
package org.bukkit;

public enum Sound {
    UI_BUTTON_CLICK, ENTITY_VILLAGER_NO, ENTITY_PLAYER_LEVELUP
}
