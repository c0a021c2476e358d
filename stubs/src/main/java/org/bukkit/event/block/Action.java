package org.bukkit.event.block;

/** Stand-in for the kinds of a player's click, not the real API. */
public enum Action {
    RIGHT_CLICK_BLOCK, RIGHT_CLICK_AIR
}
