package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

/** Stand-in for a scheduled task, not the real API: the host's tick() runs the tasks that are due. */
public abstract class BukkitRunnable implements Runnable {
    public static final List<BukkitRunnable> TASKS = new ArrayList<>();
    private long wait;
    private long period;

    /** Runs after delay ticks (the next tick for 0), then every period ticks, until cancelled. */
    public void runTaskTimer(JavaPlugin plugin, long delay, long period) {
        // Bukkit throws if already scheduled; here it is added twice.
        this.wait = delay;
        this.period = period;
        TASKS.add(this);
    }

    public void cancel() {
        TASKS.remove(this);
    }

    /** One server tick. */
    public static void tick() {
        for (BukkitRunnable task : List.copyOf(TASKS)) {
            if (task.wait-- <= 0 && TASKS.contains(task)) {
                task.wait = task.period - 1;
                task.run();
            }
        }
    }
}
