package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;

/** Stand-in for a living entity, not the real API. */
public class LivingEntity extends Entity {
    public LivingEntity(World world, Location location) {
        super(world, location);
    }
}
