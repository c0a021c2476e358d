package org.bukkit;

/** Stand-in for Minecraft's item kinds, not the real API: those the plug-in uses, and AIR for an empty hand. */
public enum Material {
    AIR, RED_STAINED_GLASS_PANE, YELLOW_STAINED_GLASS_PANE, GREEN_STAINED_GLASS_PANE, FLOWER_BANNER_PATTERN,
    COMPASS, REDSTONE, NAME_TAG
}
