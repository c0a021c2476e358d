/*
 * Checks a finishing time against the player's stored best on one map, saving the new time and its
 * display text only when it is lower, and tells the player the outcome.
 */
package nortero.utils;

import nortero.EzParkour;

import java.io.IOException;
import java.util.UUID;

import org.bukkit.entity.Player;

public class checkLower {
    public static void checkLower (int recordTime, int newTime, Player player, UUID uuid, String realTime, String mapName) {
        // This is read before any update, so it holds the previous display text; only the
        // not-beaten message uses it.
        String savedTime = (String)EzParkour.getInstance().getPlayersTimeDataConfig().get("Players|" + uuid.toString() + "|" + mapName + "|time|msgTime");

        if (recordTime <= newTime) { // если новый результат не лучше старого
            player.sendMessage("§7Личный рекорд " + savedTime + " §7не побит");

        } else { // если новый результат лучше, то сохраняем в базу
            EzParkour.getInstance().getPlayersTimeDataConfig().set("Players|" + uuid.toString() + "|" + mapName + "|time|intTime", newTime);
            EzParkour.getInstance().getPlayersTimeDataConfig().set("Players|"+ uuid.toString() + "|" + mapName + "|time|msgTime", realTime);
            // If saving fails, the trace is printed, but the new values stay set in memory and the
            // record message is still sent.
            try {
                EzParkour.getInstance().getPlayersTimeDataConfig().save(EzParkour.getInstance().playersTimeDataFile);
            } catch (IOException e) {
                e.printStackTrace();
            }
            player.sendMessage("§7Новый личный рекорд " + realTime + " §7паркур в §a" + mapName);
        }
    }
}
