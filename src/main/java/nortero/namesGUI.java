/*
 * Opens an anvil text dialog for each setup tool and, once the admin submits a name, records the
 * clicked position as a course point or spawns a leaderboard hologram. Each opener first reads the
 * position PlayerListener stored, and the point callbacks clear PlayerListener.loc when done. A
 * course is identified by its start, so end points and checkpoints are accepted only for a name
 * that already has a "startPoint_" entry.
 */
package nortero;

import net.wesjd.anvilgui.AnvilGUI;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class namesGUI {
    public static void openSetNameSP(Player player) {
        // The position this admin clicked, kept for this dialog alone.
        Location loc = PlayerListener.loc;
        new AnvilGUI.Builder()
                .title("Input name")
                .text("<name>")
                .item(new ItemStack(Material.NAME_TAG))
                .onComplete((p, s) -> {
                    // A name already taken by a start is rejected, so each course has one start;
                    // the player gets a message and nothing is stored.
                    if (!hashMap.pointsBlocksLocations.containsKey("startPoint_" + s)) {
                        hashMap.pointsBlocksLocations.put("startPoint_" + s, loc);
                    } else {
                        p.sendMessage(ChatColor.RED + "Такое имя уже существует");
                    }
                    PlayerListener.loc = null;
                    return AnvilGUI.Response.close();
                })
                .plugin(EzParkour.getInstance())
                .open(player);
    }

    public static void openSetNameEP(Player player) {
        Location loc = PlayerListener.loc;
        new AnvilGUI.Builder()
                .title("Input name")
                .text("<name>")
                .item(new ItemStack(Material.NAME_TAG))
                .onComplete((p, s) -> {
                    if (hashMap.pointsBlocksLocations.containsKey("startPoint_" + s)) {
                        // End points go under the bare name, and put replaces any earlier end for
                        // the same course.
                        hashMap.pointsBlocksLocations.put(s, loc);
                    } else {
                        p.sendMessage("Такого имени не найдено");
                    }
                    PlayerListener.loc = null;
                    return AnvilGUI.Response.close();
                })
                .plugin(EzParkour.getInstance())
                .open(player);
    }

    public static void openSetNameCP(Player player) {
        Location loc = PlayerListener.loc;
        new AnvilGUI.Builder()
                .title("Input name")
                .text("<name>")
                .item(new ItemStack(Material.NAME_TAG))
                .onComplete((p, s) -> {
                    if (hashMap.pointsBlocksLocations.containsKey("startPoint_" + s)) {
                        // There is one checkpoint key per course, so registering another for the
                        // same name replaces the previous position.
                        hashMap.pointsBlocksLocations.put("checkPoint_" + s, loc);
                    } else {
                        p.sendMessage(ChatColor.RED + "Такого имени не найдено");
                    }
                    PlayerListener.loc = null;
                    return AnvilGUI.Response.close();
                })
                .plugin(EzParkour.getInstance())
                .open(player);
    }

    public static void openSetNameLD(Player player) {
        Location LDLoc = PlayerListener.LDLoc;
        new AnvilGUI.Builder()
                .title("Input name")
                .text("<name>")
                .item(new ItemStack(Material.NAME_TAG))
                .onComplete((p, s) -> {
                    // The stand is spawned before the name is checked and removed again if the
                    // leaderboard config has no "Map." entry for that name.
                    ArmorStand hologram = (ArmorStand) p.getWorld().spawnEntity(LDLoc, EntityType.ARMOR_STAND);
                    hologram.setVisible(false);
                    hologram.setCustomNameVisible(true);
                    hologram.setGravity(false);
                    hologram.addScoreboardTag("LD");
                    hologram.addScoreboardTag(s);
                    if (EzParkour.getInstance().getLeaderboardConfig().contains("Map." + s)) {
                        hologram.setCustomName(ChatColor.AQUA + "Таблица лидеров паркура в " + ChatColor.GREEN + s);
                    } else {
                        p.sendMessage(ChatColor.RED + "Такого имени не найдено");
                        hologram.remove();
                    }
                    // Only loc is reset here; LDLoc keeps the last clicked leaderboard position.
                    PlayerListener.loc = null;
                    return AnvilGUI.Response.close();
                })
                .plugin(EzParkour.getInstance())
                .open(player);
    }

}
