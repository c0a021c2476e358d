package org.bukkit.entity;

/** Stand-in for the kinds of entity, not the real API: only what the plug-in spawns. */
public enum EntityType {
    ARMOR_STAND
}
