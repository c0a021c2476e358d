/*
 * Rebuilds the stored top-five ranking for one map from every player's saved integer time. The
 * player data section is streamed, filtered, sorted ascending and cut to five entries. The result
 * is written to the leaderboard config under Map.<map>.<rank>.<uuid> with the time as value, and
 * then saved to disk.
 */
package nortero.utils;

import nortero.EzParkour;

import java.io.IOException;
import java.util.List;
import java.util.UUID;
import java.util.stream.Collectors;

import org.apache.commons.lang3.tuple.Pair;
import org.bukkit.Bukkit;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.MemorySection;

// Получить Топ 5 игроков по очереди

public class getTop {
    public static void getTop(String mapName) {
        ConfigurationSection cf = EzParkour.getInstance().getPlayersTimeDataConfig().getConfigurationSection("Players|");
        int Num = 0;
        assert cf != null;

        // Example: stored times 3100, 2900 and 4000 become ranks 1, 2 and 3 holding 2900, 3100 and
        // 4000; with six players the slowest is dropped by the limit. Each player key must parse
        // as a UUID, or UUID.fromString throws and nothing is written.
        List<Pair<UUID, Integer>> top5 = cf.getValues(false).entrySet().stream()
                // игроки без результата на этой карте не попадают в топ
                .filter(entry -> ((MemorySection) entry.getValue()).getInt(mapName + "|time|intTime") != 0)
                .sorted((entry1, entry2) -> {
                    // Ascending order, the fastest first.
                    int time2 = ((MemorySection) entry2.getValue()).getInt(mapName + "|time|intTime");
                    int time1 = ((MemorySection) entry1.getValue()).getInt(mapName + "|time|intTime");
                    return time1 - time2;})
                .limit(5)
                .map(entry -> Pair.of(
                        Bukkit.getOfflinePlayer(UUID.fromString(entry.getKey())).getUniqueId(),
                ((MemorySection) entry.getValue()).getInt(mapName + "|time|intTime")))
                .collect(Collectors.toList());
        // The whole map section is cleared first, so ranks from an earlier run, or players who
        // fell out of the top five, do not linger.
        EzParkour.getInstance().leaderboardConfig.set("Map." + mapName, null);
        for (int i=0; i < top5.size(); i++){
            Num = Num + 1;
            EzParkour.getInstance().leaderboardConfig.set("Map." + mapName + "." + Num + "." + top5.get(i).getLeft(), top5.get(i).getRight());
            // The value is read back; a zero removes the entry and frees that rank number for the
            // next player.
            if (EzParkour.getInstance().leaderboardConfig.getInt("Map." + mapName + "." + Num + "." + top5.get(i).getLeft()) == 0) {
                EzParkour.getInstance().leaderboardConfig.set("Map." + mapName + "." + Num + "." + top5.get(i).getLeft(), null);
                Num = Num - 1;
            }
        }
        try {
            EzParkour.getInstance().getLeaderboardConfig().save(EzParkour.getInstance().getLeaderboardFile());}
            catch (IOException e) {
            e.printStackTrace();
        }
    }
}
