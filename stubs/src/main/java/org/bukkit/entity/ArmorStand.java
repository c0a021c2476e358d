package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;

/** Stand-in for an armor stand, not the real API. */
public class ArmorStand extends LivingEntity {
    public ArmorStand(World world, Location location) {
        super(world, location);
    }

    /** Nothing is drawn here. */
    public void setVisible(boolean visible) {
    }
}
