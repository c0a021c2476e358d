package org.bukkit;

import java.util.UUID;

/** Stand-in for a player the server knows by UUID, not the real API. */
public class OfflinePlayer {
    private final UUID uuid;
    private final String name;

    public OfflinePlayer(UUID uuid, String name) {
        this.uuid = uuid;
        this.name = name;
    }

    public UUID getUniqueId() {
        return uuid;
    }

    /** Null when the player has not joined since the server started. */
    public String getName() {
        return name;
    }
}
