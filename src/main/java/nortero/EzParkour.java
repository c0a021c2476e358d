package nortero;

import java.io.File;
import java.io.IOException;
import java.util.Objects;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * The plugin's main class, named in plugin.yml: loads the player times and the leaderboard from
 * the data folder, and starts the listener, the command and the poll of the named points.
 */
public class EzParkour extends JavaPlugin {
    private static EzParkour instance;

    public File playersTimeDataFile;
    private YamlConfiguration playersTimeDataConfig;
    private File leaderboardFile;
    public YamlConfiguration leaderboardConfig;

    public static EzParkour getInstance() {
        return instance;
    }

    @Override
    public void onEnable() {
        // Set first, since Timer schedules its task through getInstance and would get null before
        // this.
        instance = this;
        playersTimeDataFile = dataFile("playersTimeData.yml");
        playersTimeDataConfig = YamlConfiguration.loadConfiguration(playersTimeDataFile);
        // Player-time paths are joined with '|', e.g. Players|<uuid>|<course>|time|intTime.
        playersTimeDataConfig.options().pathSeparator('|');
        leaderboardFile = dataFile("leaderboard.yml");
        leaderboardConfig = YamlConfiguration.loadConfiguration(leaderboardFile);

        Bukkit.getPluginManager().registerEvents(new PlayerListener(), this);
        // Fails the start at once when plugin.yml declares no ezparkour command, since getCommand
        // then gives null.
        Objects.requireNonNull(getCommand("ezparkour")).setExecutor(new commands());
        // Every 5 ticks: starts, checkpoints and finishes of players near the named points.
        new BukkitRunnable() {
            @Override
            public void run() {
                PointsListener.startPoint();
                PointsListener.checkPoint();
                PointsListener.endPoint();
            }
        }.runTaskTimer(this, 0, 5);
    }

    /**
     * A YAML file in the data folder, created empty when missing.
     */
    private File dataFile(String name) {
        File file = new File(getDataFolder(), name);
        try {
            // The folder must exist before createNewFile, which throws when the parent is missing.
            // An existing file is left as it is, so saved times survive a restart.
            getDataFolder().mkdirs();
            file.createNewFile();
        } catch (IOException e) {
            // The file is returned even then, and loading it is left to the caller.
            e.printStackTrace();
        }
        return file;
    }

    public YamlConfiguration getPlayersTimeDataConfig() {
        return playersTimeDataConfig;
    }

    public YamlConfiguration getLeaderboardConfig() {
        return leaderboardConfig;
    }

    public File getLeaderboardFile() {
        return leaderboardFile;
    }
}
