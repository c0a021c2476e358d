/*
 * Handles the plugin command for players: "info" prints every stored point name with its location,
 * and "get" hands out the four setup tools whose coloured display names PlayerListener matches to
 * open the naming dialogs.
 */
package nortero;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class commands implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // The console and other non-player senders get false, so the server shows the usage text.
        if (!(sender instanceof Player player)) return false;

        if (args.length == 1 && args[0].equalsIgnoreCase("info")) {
            player.sendMessage(hashMap.pointsBlocksLocations.toString());
            return true;
        }

        // The colour codes are part of each name PlayerListener compares against, so changing a
        // name here or there alone stops that tool from working.
        if (args.length == 1 && args[0].equalsIgnoreCase("get")) {
            ItemStack endPoint = new ItemStack(Material.RED_STAINED_GLASS_PANE);
            ItemMeta im = endPoint.getItemMeta();
            im.setDisplayName(ChatColor.RED + "endPoint");
            endPoint.setItemMeta(im);
            ItemStack startPoint = new ItemStack(Material.YELLOW_STAINED_GLASS_PANE);
            ItemMeta im2 = startPoint.getItemMeta();
            im2.setDisplayName(ChatColor.YELLOW + "startPoint");
            startPoint.setItemMeta(im2);
            ItemStack checkPoint = new ItemStack(Material.GREEN_STAINED_GLASS_PANE);
            ItemMeta im3 = checkPoint.getItemMeta();
            im3.setDisplayName(ChatColor.GREEN + "checkPoint");
            checkPoint.setItemMeta(im3);
            ItemStack leaderboard = new ItemStack(Material.FLOWER_BANNER_PATTERN);
            ItemMeta im4 = leaderboard.getItemMeta();
            im4.setDisplayName(ChatColor.GOLD + "leaderboard");
            leaderboard.setItemMeta(im4);
            // addItem puts each tool into a free slot or a matching stack; anything that does not
            // fit is returned by the call and is not given.
            player.getInventory().addItem(startPoint);
            player.getInventory().addItem(checkPoint);
            player.getInventory().addItem(endPoint);
            player.getInventory().addItem(leaderboard);
            return true;
        }

        // No or an unknown subcommand: false, so the server prints the usage.
        return false;
    }
}
