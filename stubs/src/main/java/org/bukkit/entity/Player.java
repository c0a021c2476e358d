package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.inventory.PlayerInventory;

/**
 * Stand-in for a player, not the real API: its UUID is made from its name, as on a server in
 * offline mode, and what it is sent is printed as "[name] text".
 */
public class Player extends LivingEntity {
    private final String name;
    private final boolean op;
    private final PlayerInventory inventory = new PlayerInventory();
    private String subtitle;

    public Player(String name, boolean op, World world, Location location) {
        super(world, location);
        this.name = name;
        this.op = op;
        uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    public String getName() {
        return name;
    }

    public PlayerInventory getInventory() {
        return inventory;
    }

    /** As plugin.yml sets its default; a permission it does not name is the ops'. */
    public boolean hasPermission(String permission) {
        String fallback = Bukkit.permissionDefaults.getOrDefault(permission, "op");
        return fallback.equals("true") || fallback.equals(op ? "op" : "not op");
    }

    @Override
    public void sendMessage(String message) {
        Bukkit.out.println("[" + name + "] " + message);
    }

    /** Only the subtitle is kept: the text last shown under the screen's centre. */
    public void sendTitle(String title, String subtitle, int fadeIn, int stay, int fadeOut) {
        this.subtitle = subtitle;
    }

    public String getSubtitle() {
        return subtitle;
    }
}
