package nortero.utils;

import nortero.EzParkour;

import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * Times one parkour run on the server scheduler, from zero when it starts.
 */
public class Timer {
    /**
     * Server ticks since the start; lower is better.
     */
    public int Time;
    /**
     * Time as minutes:seconds.hundredths, e.g. 1:05.35; a tick is 5 hundredths.
     */
    public String realTime = "0:00.00";
    private BukkitRunnable task;

    public void start(Player p) {
        task = new BukkitRunnable() {
            @Override
            public void run() {
                Time++;
                // E.g. Time 1307: 1307/1200 = 1 minute, 1307/20 % 60 = 5 seconds, and 1307 % 20 ×
                // 5 = 35 hundredths, giving 1:05.35.
                realTime = String.format("%d:%02d.%02d", Time / 1200, Time / 20 % 60, Time % 20 * 5);
                // Shown as the subtitle, refreshed each tick while the run goes on.
                p.sendTitle("", realTime, 0, 10, 0);
            }
        };
        // Delay 0 and period 1, so it counts every server tick until stop.
        task.runTaskTimer(EzParkour.getInstance(), 0, 1);
    }

    /**
     * Ends the count; a stopped timer keeps its time and ignores further calls.
     */
    public void stop(Player p) {
        if (task != null) {
            task.cancel();
            task = null;
        }
    }
}
