package org.bukkit;

/** Stand-in for the particle colours, not the real API. */
public enum Color {
    RED, YELLOW, GREEN
}
