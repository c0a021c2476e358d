package org.bukkit;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.function.Predicate;

import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;

/**
 * Stand-in for a world, not the real API: keeps its entities, and as a renderer's stand-in the
 * particles spawned in it, each kind with the distinct spots it was drawn at.
 */
public class World {
    private final String name;
    public final List<Entity> entities = new ArrayList<>();
    public final Map<String, Set<List<Double>>> particles = new TreeMap<>();

    public World(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /** The entities that pass the filter in the box of those half-sizes around the location. */
    public Collection<Entity> getNearbyEntities(Location location, double x, double y, double z, Predicate<Entity> filter) {
        List<Entity> found = new ArrayList<>();
        for (Entity entity : entities) {
            Location l = entity.getLocation();
            if (Math.abs(l.getX() - location.getX()) <= x && Math.abs(l.getY() - location.getY()) <= y
                    && Math.abs(l.getZ() - location.getZ()) <= z && filter.test(entity)) {
                found.add(entity);
            }
        }
        return found;
    }

    public Entity spawnEntity(Location location, EntityType type) {
        // Any type gives an ArmorStand, while Bukkit spawns the type asked for.
        return new ArmorStand(this, location);
    }

    /** A copy, so entities can be spawned and removed while it is walked. */
    public List<LivingEntity> getLivingEntities() {
        List<LivingEntity> living = new ArrayList<>();
        for (Entity entity : entities) {
            if (entity instanceof LivingEntity livingEntity) {
                living.add(livingEntity);
            }
        }
        return living;
    }

    /**
     * The count is ignored here, while Bukkit spawns that many.
     */
    public <T> void spawnParticle(Particle particle, Location location, int count, T data) {
        String kind = particle + (data instanceof Particle.DustOptions dust ? " " + dust.color : "");
        particles.computeIfAbsent(kind, k -> new LinkedHashSet<>()).add(List.of(location.getX(), location.getY(), location.getZ()));
    }
}
