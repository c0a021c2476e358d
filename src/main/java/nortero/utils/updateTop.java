/*
 * Redraws the floating leaderboard for one map next to every armor stand, in any loaded world,
 * that carries both the "LD" tag and the map name. For each such anchor, it deletes nearby
 * untagged armor stands and spawns five invisible stands stepping down below it. Each stand is
 * named after the player stored for that rank in the leaderboard config, with the time text taken
 * from the player data config. The rows only read the leaderboard config as it stands when they
 * are drawn.
 */
package nortero.utils;

import nortero.EzParkour;

import java.util.List;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.World;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;

public class updateTop {
    /**
     * Nothing is spawned when no anchor matches, and each matching anchor gets its own set of
     * rows, so two anchors for one map both show the board.
     */
    public static void updateTop(String mapName) {
        // Every loaded world is scanned, but only its living entities, which in Bukkit include
        // armor stands.
        for(World world : Bukkit.getWorlds()){
            for (LivingEntity entity : world.getLivingEntities()) {
                if (entity instanceof ArmorStand) {
                    // Both tags are required, so anchors for other maps keep their rows untouched.
                    if (entity.getScoreboardTags().contains("LD") && entity.getScoreboardTags().contains(mapName)) {
                        // Removes old rows within 3 blocks so repeated updates do not stack
                        // duplicates. getNearbyEntities leaves out the anchor itself, and other
                        // anchors, tagged "LD", are kept.
                        List<Entity> nearbyEntities = entity.getNearbyEntities(3.0, 3.0, 3.0);
                        for (Entity nearby : nearbyEntities) {
                            // Other entity types in the box, such as players, are left alone.
                            if (nearby instanceof ArmorStand && !nearby.getScoreboardTags().contains("LD")) {
                                nearby.remove();
                            }
                        }
                        // Rows hang at 0.5-block steps: ranks 1 to 5 sit 0.5, 1, 1.5, 2 and 2.5
                        // blocks below the anchor, so even row 5 lies inside the 3-block clearing
                        // box on the next update.
                        ArmorStand Top1 = (ArmorStand) entity.getWorld().spawnEntity(entity.getLocation().add(0, -0.5, 0), EntityType.ARMOR_STAND);
                        // Being invisible, gravity-free and showing its name, the stand acts as a
                        // floating text line that stays where it was spawned.
                        Top1.setVisible(false);
                        Top1.setCustomNameVisible(true);
                        Top1.setGravity(false);
                        // The gray placeholder stays when this rank is absent from the leaderboard
                        // config, which happens when fewer players than this have a time on the
                        // map.
                        Top1.setCustomName(ChatColor.GRAY + "Нет результата");
                        // Rank sections come from getTop, which writes one UUID key per rank.
                        if (EzParkour.getInstance().getLeaderboardConfig().contains("Map." + mapName + "." + 1 + ".")) {
                            ConfigurationSection cs = EzParkour.getInstance().getLeaderboardConfig().getConfigurationSection("Map." + mapName + "." + 1 + ".");
                            String[] subKeys = cs.getKeys(false).toArray(new String[0]);
                            // Only the first key is read; a key that is not a UUID makes
                            // UUID.fromString throw and stops the whole update.
                            UUID t1 = UUID.fromString(subKeys[0]);
                            // The row shows the stored display text, not the integer the ranking
                            // was sorted by.
                            String msgTime = (String) EzParkour.getInstance().getPlayersTimeDataConfig().get("Players|" + t1.toString() + "|" + mapName + "|time|msgTime");
                            // The name is looked up through the offline player, so ranks held by
                            // players who are not online still show.
                            String player = Bukkit.getOfflinePlayer(t1).getName();
                            Top1.setCustomName(player + " - " + msgTime);
                        }

                        // Same steps as rank 1, half a block lower, reading rank 2.
                        ArmorStand Top2 = (ArmorStand) entity.getWorld().spawnEntity(entity.getLocation().add(0, -1, 0), EntityType.ARMOR_STAND);
                        Top2.setVisible(false);
                        Top2.setCustomNameVisible(true);
                        Top2.setGravity(false);
                        Top2.setCustomName(ChatColor.GRAY + "Нет результата");
                        if (EzParkour.getInstance().getLeaderboardConfig().contains("Map." + mapName + "." + 2 + ".")) {
                            ConfigurationSection cs = EzParkour.getInstance().getLeaderboardConfig().getConfigurationSection("Map." + mapName + "." + 2 + ".");
                            String[] subKeys = cs.getKeys(false).toArray(new String[0]);
                            UUID t2 = UUID.fromString(subKeys[0]);
                            String msgTime = (String) EzParkour.getInstance().getPlayersTimeDataConfig().get("Players|" + t2.toString() + "|" + mapName + "|time|msgTime");
                            String player = Bukkit.getOfflinePlayer(t2).getName();
                            Top2.setCustomName(player + " - " + msgTime);
                        }

                        // Rank 3, 1.5 blocks below the anchor.
                        ArmorStand Top3 = (ArmorStand) entity.getWorld().spawnEntity(entity.getLocation().add(0, -1.5, 0), EntityType.ARMOR_STAND);
                        Top3.setVisible(false);
                        Top3.setCustomNameVisible(true);
                        Top3.setGravity(false);
                        Top3.setCustomName(ChatColor.GRAY + "Нет результата");
                        if (EzParkour.getInstance().getLeaderboardConfig().contains("Map." + mapName + "." + 3 + ".")) {
                            ConfigurationSection cs = EzParkour.getInstance().getLeaderboardConfig().getConfigurationSection("Map." + mapName + "." + 3 + ".");
                            String[] subKeys = cs.getKeys(false).toArray(new String[0]);
                            UUID t3 = UUID.fromString(subKeys[0]);
                            String msgTime = (String) EzParkour.getInstance().getPlayersTimeDataConfig().get("Players|" + t3.toString() + "|" + mapName + "|time|msgTime");
                            String player = Bukkit.getOfflinePlayer(t3).getName();
                            Top3.setCustomName(player + " - " + msgTime);
                        }

                        // Rank 4, 2 blocks below the anchor.
                        ArmorStand Top4 = (ArmorStand) entity.getWorld().spawnEntity(entity.getLocation().add(0, -2, 0), EntityType.ARMOR_STAND);
                        Top4.setVisible(false);
                        Top4.setCustomNameVisible(true);
                        Top4.setGravity(false);
                        Top4.setCustomName(ChatColor.GRAY + "Нет результата");
                        if (EzParkour.getInstance().getLeaderboardConfig().contains("Map." + mapName + "." + 4 + ".")) {
                            ConfigurationSection cs = EzParkour.getInstance().getLeaderboardConfig().getConfigurationSection("Map." + mapName + "." + 4 + ".");
                            String[] subKeys = cs.getKeys(false).toArray(new String[0]);
                            UUID t4 = UUID.fromString(subKeys[0]);
                            String msgTime = (String) EzParkour.getInstance().getPlayersTimeDataConfig().get("Players|" + t4.toString() + "|" + mapName + "|time|msgTime");
                            String player = Bukkit.getOfflinePlayer(t4).getName();
                            Top4.setCustomName(player + " - " + msgTime);
                        }

                        // Rank 5, the lowest row, 2.5 blocks below the anchor and the last one
                        // filled for this anchor.
                        ArmorStand Top5 = (ArmorStand) entity.getWorld().spawnEntity(entity.getLocation().add(0, -2.5, 0), EntityType.ARMOR_STAND);
                        Top5.setVisible(false);
                        Top5.setCustomNameVisible(true);
                        Top5.setGravity(false);
                        Top5.setCustomName(ChatColor.GRAY + "Нет результата");
                        if (EzParkour.getInstance().getLeaderboardConfig().contains("Map." + mapName + "." + 5 + ".")) {
                            ConfigurationSection cs = EzParkour.getInstance().getLeaderboardConfig().getConfigurationSection("Map." + mapName + "." + 5 + ".");
                            String[] subKeys = cs.getKeys(false).toArray(new String[0]);
                            UUID t5 = UUID.fromString(subKeys[0]);
                            String msgTime = (String) EzParkour.getInstance().getPlayersTimeDataConfig().get("Players|" + t5.toString() + "|" + mapName + "|time|msgTime");
                            String player = Bukkit.getOfflinePlayer(t5).getName();
                            Top5.setCustomName(player + " - " + msgTime);
                        }
                        // The caller, PointsListener.endPoint, rebuilds the ranking before this
                        // update, so the rows show a new record at once; this rebuilds it again,
                        // once per matching anchor.
                        getTop.getTop(mapName);
                    }
                }
            }
        }
    }
}
