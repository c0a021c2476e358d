package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.DoubleSummaryStatistics;
import java.util.HashMap;
import java.util.Map;

import net.wesjd.anvilgui.AnvilGUI;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;
import org.yaml.snakeyaml.Yaml;

/**
 * The stand-in server's console, not a Minecraft server: it starts the plug-in that plugin.yml
 * names with the data folder plugins/<name>, then reads one action a line and prints each message
 * a player is sent as "[name] text". End of input disables the plug-in. The actions:
 * <pre>
 * join NAME [op]         a player joins at 0 64 0; op gives the ops' permissions
 * NAME /COMMAND ARGS     the player types a command; console /COMMAND ARGS, the console
 * NAME slot N            the player picks hotbar slot N
 * NAME click [X Y Z]     right-clicks the block at X Y Z with the held item, or the air
 * NAME anvil TEXT        types TEXT into the open anvil dialog and takes the result
 * NAME move X Y Z        moves there
 * NAME quit              leaves the server
 * tick N                 N server ticks pass
 * list                   the world's entities, the players' inventory slots and the particles
 * </pre>
 * Lines that start with # are skipped.
 */
public class Console {
    public static void main(String[] args) throws Exception {
        run(new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8)),
                new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8));
    }

    @SuppressWarnings("unchecked")
    public static void run(BufferedReader in, PrintStream out) throws Exception {
        Map<String, Object> description = new Yaml().load(Console.class.getClassLoader().getResourceAsStream("plugin.yml"));
        World world = new World("world");
        Bukkit.worlds.clear();
        Bukkit.worlds.add(world);
        Bukkit.playerNames.clear();
        Bukkit.permissionDefaults.clear();
        Bukkit.pluginManager = new PluginManager();
        Bukkit.out = out;
        BukkitRunnable.TASKS.clear();
        ((Map<String, Map<String, Object>>) description.getOrDefault("permissions", Map.of()))
                .forEach((name, permission) -> Bukkit.permissionDefaults.put(name, String.valueOf(permission.get("default"))));
        Map<String, Command> commands = new HashMap<>();
        ((Map<String, Map<String, Object>>) description.get("commands"))
                .forEach((name, command) -> commands.put(name, new Command(String.valueOf(command.get("usage")))));
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(new File("plugins", (String) description.get("name")), commands);
        plugin.onEnable();

        Map<String, Player> players = new HashMap<>();
        for (String line; (line = in.readLine()) != null; ) {
            String[] words = line.strip().split(" +");
            if (words[0].isEmpty() || words[0].startsWith("#")) {
                continue;
            }
            out.println("> " + line.strip());
            try {
                act(words, world, players, commands, out);
            } catch (Exception e) {
                out.println("error: " + (e instanceof InvocationTargetException thrown ? thrown.getCause() : e));
            }
        }
        plugin.onDisable();
    }

    private static void act(String[] words, World world, Map<String, Player> players, Map<String, Command> commands,
                            PrintStream out) throws ReflectiveOperationException {
        if (words[0].equals("join")) {
            Player player = new Player(words[1], words.length > 2 && words[2].equals("op"), world, new Location(world, 0, 64, 0));
            players.put(words[1], player);
            Bukkit.playerNames.put(player.getUniqueId(), words[1]);
        } else if (words[0].equals("tick")) {
            for (int i = Integer.parseInt(words[1]); i > 0; i--) {
                BukkitRunnable.tick();
            }
        } else if (words[0].equals("list")) {
            list(world, out);
        } else if (words[1].startsWith("/")) {
            CommandSender sender = words[0].equals("console") ? message -> out.println("[console] " + message) : players.get(words[0]);
            Command command = commands.get(words[1].substring(1));
            if (command == null) {
                sender.sendMessage("Unknown command");
            } else {
                command.execute(sender, words[1].substring(1), Arrays.copyOfRange(words, 2, words.length));
            }
        } else {
            Player player = players.get(words[0]);
            switch (words[1]) {
                case "slot" -> player.getInventory().setHeldItemSlot(Integer.parseInt(words[2]));
                case "click" -> Bukkit.pluginManager.callEvent(words.length > 2
                        ? new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, new Block(at(world, words)))
                        : new PlayerInteractEvent(player, Action.RIGHT_CLICK_AIR, null));
                case "anvil" -> {
                    if (!AnvilGUI.complete(player, String.join(" ", Arrays.copyOfRange(words, 2, words.length)))) {
                        out.println("no dialog is open");
                    }
                }
                case "move" -> player.teleport(at(world, words));
                case "quit" -> {
                    Bukkit.pluginManager.callEvent(new PlayerQuitEvent(player));
                    player.remove();
                    players.remove(words[0]);
                }
                default -> out.println("unknown action");
            }
        }
    }

    private static Location at(World world, String[] words) {
        return new Location(world, Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]));
    }

    private static void list(World world, PrintStream out) {
        for (Entity entity : world.entities) {
            if (entity instanceof Player player) {
                out.println("player " + player.getName() + " at " + player.getLocation()
                        + (player.getSubtitle() == null ? "" : " shown " + player.getSubtitle()));
                for (int slot = 0; slot < PlayerInventory.SIZE; slot++) {
                    ItemStack item = player.getInventory().getItem(slot);
                    if (item != null) {
                        out.println("  slot " + slot + ": " + item.getType() + " " + item.getItemMeta().getDisplayName());
                    }
                }
            } else {
                out.println("armor stand at " + entity.getLocation() + " tags " + entity.getScoreboardTags() + " named " + entity.getCustomName());
            }
        }
        world.particles.forEach((kind, spots) -> {
            StringBuilder box = new StringBuilder();
            for (int axis = 0; axis < 3; axis++) {
                int i = axis;
                DoubleSummaryStatistics range = spots.stream().mapToDouble(spot -> spot.get(i)).summaryStatistics();
                box.append(' ').append(range.getMin()).append("..").append(range.getMax());
            }
            out.println("particles " + kind + ": " + spots.size() + " spanning" + box);
        });
    }
}
