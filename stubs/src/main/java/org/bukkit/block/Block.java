package org.bukkit.block;

import org.bukkit.Location;

/** Stand-in for a block of a world, not the real API. */
public class Block {
    private final Location location;

    public Block(Location location) {
        this.location = location;
    }

    /** A new Location on each call. */
    public Location getLocation() {
        return location.clone();
    }
}
