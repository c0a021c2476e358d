package org.bukkit.plugin.java;

import java.io.File;
import java.util.Map;

import org.bukkit.command.Command;

/** Stand-in for a plug-in's main class, not the real API: the host calls init, then onEnable. */
public abstract class JavaPlugin {
    private File dataFolder;
    private Map<String, Command> commands;

    public final void init(File dataFolder, Map<String, Command> commands) {
        this.dataFolder = dataFolder;
        this.commands = commands;
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    public File getDataFolder() {
        return dataFolder;
    }

    /** A command that plugin.yml names, or null. */
    public Command getCommand(String name) {
        return commands.get(name);
    }
}
