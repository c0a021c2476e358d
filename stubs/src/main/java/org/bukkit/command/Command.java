package org.bukkit.command;

/** Stand-in for a plug-in's command from plugin.yml, not the real API. */
public class Command {
    private final String usage;
    private CommandExecutor executor;

    public Command(String usage) {
        this.usage = usage;
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    /** Runs the executor, and sends the usage when it answers false. */
    public void execute(CommandSender sender, String label, String[] args) {
        if (!executor.onCommand(sender, this, label, args)) {
            // Bukkit skips an empty usage; this stub sends it.
            sender.sendMessage(usage.replace("<command>", label));
        }
    }
}
