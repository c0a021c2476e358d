package org.bukkit.command;

/** Stand-in, not the real API: runs a command; false shows the command's usage. */
public interface CommandExecutor {
    boolean onCommand(CommandSender sender, Command cmd, String label, String[] args);
}
