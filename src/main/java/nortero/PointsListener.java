/*
 * Runs each course around the named points in hashMap.pointsBlocksLocations: startPoint begins a
 * run for players near a start, checkPoint moves a player's return spot, and endPoint finishes the
 * run, stores or compares the time and refreshes the leaderboard. The three methods share state
 * only through the static maps in hashMap and PlayerListener. A run exists while the player's UUID
 * is in the running map and a Timer sits in the timers map; startPoint puts both and endPoint
 * removes the run mark. Each call draws a point's cube effect whether or not anyone is in range.
 */
package nortero;

import nortero.utils.Timer;
import nortero.utils.checkLower;
import nortero.utils.getTop;
import nortero.utils.updateTop;

import java.io.IOException;
import java.util.Collection;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class PointsListener {
    public static void endPoint() {
        // End points are stored under the bare course name, so any key without the start or
        // checkpoint marker counts as a finish line, and that key is also the course name used in
        // the record path and the leaderboard calls.
        for (Map.Entry<String, Location> entry : hashMap.pointsBlocksLocations.entrySet()) {
            if (entry.getKey().contains("checkPoint") || entry.getKey().contains("startPoint")) {
                continue;

            }
            for (Entity player : Objects.requireNonNull(entry.getValue().getWorld()).getNearbyEntities(entry.getValue(), 2, 2, 2, e -> e instanceof Player)) {
                Player p = (Player) player;
                UUID uuid = p.getUniqueId();
                Timer timer = hashMap.getTimers().get(player.getUniqueId());
                if (hashMap.getRunningPlayers().containsKey(uuid)) {
                    // With no stored time for this player and course, the current run becomes the
                    // first record, saved both as the numeric value used for comparing and as
                    // display text.
                    if (!EzParkour.getInstance().getPlayersTimeDataConfig().contains("Players|" + uuid.toString() + "|" + entry.getKey())) {
                        EzParkour.getInstance().getPlayersTimeDataConfig().set("Players|" + uuid.toString() + "|" + entry.getKey() + "|time|intTime", timer.Time);
                        EzParkour.getInstance().getPlayersTimeDataConfig().set("Players|" + uuid.toString() + "|" + entry.getKey() + "|time|msgTime", timer.realTime);
                        try {
                            // A failed save is only printed; the values stay in the in-memory
                            // config and the player is still told about the record.
                            EzParkour.getInstance().getPlayersTimeDataConfig().save(EzParkour.getInstance().playersTimeDataFile);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        player.sendMessage("§7Новый личный рекорд " + timer.realTime + " §7паркур в §a" + entry.getKey());
                    } else {
                        int recordTime = EzParkour.getInstance().getPlayersTimeDataConfig().getInt("Players|" + uuid.toString() + "|" + entry.getKey() + "|time|intTime");
                        checkLower.checkLower(recordTime, timer.Time, p, uuid, timer.realTime, entry.getKey());
                    }
                    // Clears the finishing player's checkpoint.
                    PlayerListener.checkPoint.remove(uuid);
                    // The leaderboard is refreshed after the record is handled, then the timer
                    // stops and the run mark is dropped, so a later visit to a start point begins
                    // a new run.
                    getTop.getTop(entry.getKey());
                    updateTop.updateTop(entry.getKey());
                    timer.stop(p);
                    hashMap.getRunningPlayers().remove(uuid);


                }
            }
            new cubeEffect(entry.getValue(), 2, 2, 2).drawEnd();
        }
    }

    public static void checkPoint() {
        for (Map.Entry<String, Location> entry : hashMap.pointsBlocksLocations.entrySet()) {
            if (entry.getKey().contains("checkPoint")) {
                // Any player in range is matched, whether running or not; the stored value is the
                // same Location object as the map entry, so every player holding this checkpoint
                // shares it.
                for (Entity player : Objects.requireNonNull(entry.getValue().getWorld()).getNearbyEntities(entry.getValue(), 2, 2, 2, e -> e instanceof Player)) {

                    // Each nearby player's own checkpoint moves here.
                    PlayerListener.checkPoint.put(player.getUniqueId(), entry.getValue());
                }
                new cubeEffect(entry.getValue(), 2, 2, 2).drawCheckPoint();
            }
        }
    }

    public static void startPoint() {
        for (Map.Entry<String, Location> entry : hashMap.pointsBlocksLocations.entrySet()) {
            if (entry.getKey().contains("startPoint")) {
                for (Entity player : Objects.requireNonNull(entry.getValue().getWorld()).getNearbyEntities(entry.getValue(), 2, 2, 2, e -> e instanceof Player)) {
                    Player p = (Player) player;
                    UUID uuid = p.getUniqueId();
                    Timer timer = new Timer();
                    ItemStack TpItem = new ItemStack(Material.COMPASS);
                    ItemMeta itemMeta = TpItem.getItemMeta();
                    // These display names must match the ones PlayerListener checks, colour prefix
                    // included, or clicking with the items does nothing.
                    itemMeta.setDisplayName(ChatColor.GREEN + "Вернуться к чекпоинту");
                    TpItem.setItemMeta(itemMeta);

                    ItemStack RestartItem = new ItemStack(Material.REDSTONE);
                    ItemMeta RestartItemMeta = RestartItem.getItemMeta();
                    RestartItemMeta.setDisplayName(ChatColor.GREEN + "Начать сначала");
                    RestartItem.setItemMeta(RestartItemMeta);

                    // A player who is already running keeps their timer and inventory while
                    // standing on a start, so lingering there does not reset the clock.
                    if (!hashMap.getRunningPlayers().containsKey(uuid)) {

                        p.getInventory().clear();
                        p.getInventory().setItem(0, TpItem);
                        p.getInventory().setItem(8, RestartItem);
                        // Starting a run sets this player's start and checkpoint.
                        PlayerListener.checkPoint.put(uuid, entry.getValue());
                        PlayerListener.startPoint.put(uuid, entry.getValue());
                        timer.start(p);
                        hashMap.getTimers().put(player.getUniqueId(), timer);
                        hashMap.getRunningPlayers().put(uuid, 1);
                    }
                }
                new cubeEffect(entry.getValue(), 2, 2, 2).drawStart();

            }
        }
    }
}
