package org.bukkit.entity;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;

/** Stand-in for an entity of a world, not the real API: it joins its world when made. */
public class Entity implements CommandSender {
    protected UUID uuid = UUID.randomUUID();
    private final World world;
    private Location location;
    private final Set<String> tags = new HashSet<>();
    private String customName;

    public Entity(World world, Location location) {
        this.world = world;
        this.location = location.clone();
        world.entities.add(this);
    }

    public UUID getUniqueId() {
        return uuid;
    }

    /** Only players read what they are sent. */
    @Override
    public void sendMessage(String message) {
    }

    public Set<String> getScoreboardTags() {
        return tags;
    }

    public boolean addScoreboardTag(String tag) {
        // Bukkit refuses a tag past 1024; this stub has no limit.
        return tags.add(tag);
    }

    /** The entities in the box of those half-sizes around this one, not itself. */
    public List<Entity> getNearbyEntities(double x, double y, double z) {
        // Unlike Bukkit's, this list cannot be changed.
        return List.copyOf(world.getNearbyEntities(location, x, y, z, e -> e != this));
    }

    /** A copy. */
    public Location getLocation() {
        return location.clone();
    }

    public World getWorld() {
        return world;
    }

    public void remove() {
        world.entities.remove(this);
    }

    public String getCustomName() {
        return customName;
    }

    public void setCustomName(String customName) {
        this.customName = customName;
    }

    /** Nothing is drawn here, so the name is shown as if always visible. */
    public void setCustomNameVisible(boolean visible) {
    }

    /** Nothing falls here. */
    public void setGravity(boolean gravity) {
    }

    public void teleport(Location location) {
        this.location = location.clone();
    }
}
