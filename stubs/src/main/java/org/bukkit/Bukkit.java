package org.bukkit;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.plugin.PluginManager;

/**
 * Stand-in for the Bukkit server, not the real API: holds the state of the stand-in server that
 * Console starts, and the members the plug-in calls.
 */
public final class Bukkit {
    public static final List<World> worlds = new ArrayList<>();
    /** Names of the players who joined since the server started, by UUID. */
    public static final Map<UUID, String> playerNames = new HashMap<>();
    /** plugin.yml's permissions and their defaults: true, false, op or not op. */
    public static final Map<String, String> permissionDefaults = new HashMap<>();
    public static PluginManager pluginManager;
    /** Where the messages players are sent are printed. */
    public static PrintStream out;

    public static List<World> getWorlds() {
        return worlds;
    }

    public static OfflinePlayer getOfflinePlayer(UUID uuid) {
        // Names reset at each start, while Bukkit keeps the names of known players across
        // restarts.
        return new OfflinePlayer(uuid, playerNames.get(uuid));
    }

    public static PluginManager getPluginManager() {
        return pluginManager;
    }
}
