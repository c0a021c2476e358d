package org.bukkit.event;

/** Stand-in, not the real API: handlers run from the first priority to the last. */
public enum EventPriority {
    NORMAL, HIGHEST
}
