package nortero;

import nortero.utils.Timer;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;

/**
 * Holds parkour state as statics: the setup positions shared by every player, and each player's own
 * start and checkpoint.
 */
public class  PlayerListener implements Listener {

    /**
     * Block position plus one in Y, set by a setup tool click and read as the name dialog opens;
     * the dialog's callback sets it back to null.
     */
    public static Location loc;
    /**
     * Leaderboard hologram spot, 1.5 above the clicked block so the armor stand floats over it.
     */
    public static Location LDLoc;
    /**
     * Each player's checkpoint by UUID: a player reaching a checkpoint moves only their own, and
     * finishing a course removes it.
     */
    public static Map<UUID, Location> checkPoint = new HashMap<>();
    public static Map<UUID, Location> startPoint = new HashMap<>();




    /**
     * Runs at HIGHEST priority so the cancellations here come after lower-priority handlers.
     */
    @EventHandler(priority = EventPriority.HIGHEST)
    public void onRightClickBlock(PlayerInteractEvent e) {
        Player p = e.getPlayer();
        ItemStack Hand = p.getInventory().getItemInMainHand();
        UUID uuid = p.getUniqueId();
        // Null if this player never started a course; the restart branch then has no start of
        // theirs and returns before it calls stop.
        Timer timer = hashMap.getTimers().get(p.getUniqueId());

        float Pitch = e.getPlayer().getLocation().getPitch();
        float Yaw = e.getPlayer().getLocation().getYaw();


        // Items with no meta have no display name, so none of the tool checks below can match.
        if (Hand.getItemMeta() == null) {
            return;
        }
        // Tools are recognised by coloured display name alone, so any item renamed to the same
        // coloured text acts as the tool.
        if (p.hasPermission("ezparkour.tool") && Hand.getItemMeta().getDisplayName().equals(ChatColor.RED + "endPoint") && e.getAction() == Action.RIGHT_CLICK_BLOCK) {
            // A RIGHT_CLICK_BLOCK action always has a clicked block, which is why requireNonNull
            // is expected to pass.
            loc = Objects.requireNonNull(e.getClickedBlock()).getLocation();
            // Example: clicking a block at y=64 stores y=65, the space the player stands in on top
            // of it.
            loc.setY(loc.getY() + 1);
            namesGUI.openSetNameEP(p);
            e.setCancelled(true);
        }
        if (p.hasPermission("ezparkour.tool") && Hand.getItemMeta().getDisplayName().equals(ChatColor.YELLOW + "startPoint") && e.getAction() == Action.RIGHT_CLICK_BLOCK) {
            loc = Objects.requireNonNull(e.getClickedBlock()).getLocation();
            loc.setY(loc.getY() + 1);
            e.setCancelled(true);
            namesGUI.openSetNameSP(p);
        }
        if (p.hasPermission("ezparkour.tool") && Hand.getItemMeta().getDisplayName().equals(ChatColor.GREEN + "checkPoint") && e.getAction() == Action.RIGHT_CLICK_BLOCK) {
            loc = Objects.requireNonNull(e.getClickedBlock()).getLocation();
            loc.setY(loc.getY() + 1);
            e.setCancelled(true);
            namesGUI.openSetNameCP(p);
        }
        if (p.hasPermission("ezparkour.tool") && Hand.getItemMeta().getDisplayName().equals(ChatColor.GOLD + "leaderboard") && e.getAction() == Action.RIGHT_CLICK_BLOCK) {

            e.setCancelled(true);
            LDLoc = Objects.requireNonNull(e.getClickedBlock()).getLocation();
            LDLoc.setY(LDLoc.getY() + 1.5);
            namesGUI.openSetNameLD(p);
        }
        // Return-to-checkpoint item. It returns early while no checkpoint is set, so the click
        // then goes through uncancelled.
        if (Hand.getItemMeta().getDisplayName().equals(ChatColor.GREEN + "Вернуться к чекпоинту")) {
            if (checkPoint.get(uuid) == null) {
                return;
            }
            e.setCancelled(true);
            // Copies the player's current facing into their checkpoint so the teleport keeps
            // where they are looking; this changes the stored Location itself.
            PlayerListener.checkPoint.get(uuid).setPitch(Pitch);
            PlayerListener.checkPoint.get(uuid).setYaw(Yaw);
            e.getPlayer().teleport(PlayerListener.checkPoint.get(uuid));
            // Teleports a second time, to the block-corner location plus one on X and Z, landing
            // near the block centre.
            teleport(e.getPlayer(), e.getPlayer().getLocation());

        }
        if (Hand.getItemMeta().getDisplayName().equals(ChatColor.GREEN + "Начать сначала")) {
            if (startPoint.get(uuid) == null) {
                return;
            }
            e.setCancelled(true);
            PlayerListener.startPoint.get(uuid).setPitch(Pitch);
            PlayerListener.startPoint.get(uuid).setYaw(Yaw);
            e.getPlayer().teleport(PlayerListener.startPoint.get(uuid));
            teleport(e.getPlayer(), e.getPlayer().getLocation());
            // Restart stops the run and clears the player's in-progress entry; the player starts
            // again on re-entering the start area.
            timer.stop(p);
            hashMap.getRunningPlayers().remove(uuid);

        }


    }

    /**
     * Shifts the location passed in by +1 X and +1 Z; add changes that Location object, not a
     * copy.
     */
    public void teleport(Player player, Location l) {
        player.teleport(l.add(1, 0, 1));
    }

    @EventHandler
    public void onDisconnectPlayer(PlayerQuitEvent playerQuitEvent) {
        Player p = playerQuitEvent.getPlayer();
        final UUID uuid = p.getUniqueId();
        // Only players with a run in progress have a timer to stop.
        if (hashMap.getRunningPlayers().containsKey(uuid)) {
            Timer timer = hashMap.getTimers().get(uuid);
            hashMap.getRunningPlayers().remove(uuid);
            timer.stop(p);
        }

    }
}
