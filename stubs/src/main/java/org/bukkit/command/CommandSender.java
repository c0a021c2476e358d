package org.bukkit.command;

/** Stand-in, not the real API: who types a command and reads the answer. */
public interface CommandSender {
    void sendMessage(String message);
}
