package org.bukkit.event;

/** Stand-in, not the real API: marks a class whose @EventHandler methods get events. */
public interface Listener {
}
