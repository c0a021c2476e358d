/*
 * Holds the plugin's shared static maps: point locations by name, and per-player run marks, timers
 * and map names keyed by UUID.
 */
package nortero;

import nortero.utils.Timer;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Location;

public class hashMap {
    /**
     * Keys are "startPoint_" or "checkPoint_" plus a course name, or the bare course name for an
     * end point.
     */
    public static Map<String, Location> pointsBlocksLocations = new HashMap<>();
    private static Map<UUID, Integer> runningPlayers = new HashMap<>();
    private static Map<UUID, Timer> timers = new HashMap<>();
    private static Map<UUID, String> mapName = new HashMap<>();

    public static Map<UUID, Integer> getRunningPlayers() {
        return runningPlayers;
    }

    /**
     * Each setter swaps in a new map; references fetched earlier keep pointing at the old one.
     */
    public static void setRunningPlayers(Map<UUID, Integer> runningPlayers) {
        hashMap.runningPlayers = runningPlayers;
    }

    public static Map<UUID, Timer> getTimers() {
        return timers;
    }

    public static void setTimers(Map<UUID, Timer> timers) {
        hashMap.timers = timers;
    }

    public static Map<UUID, String> getMapName() {
        return mapName;
    }

    public static void setMapName(Map<UUID, String> mapName) {
        hashMap.mapName = mapName;
    }
}
