// Stand-in of the server's API (org.bukkit) for running LunaSMP outside a real server; not the real server.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * The stand-in server: loads one plug-in from the jar named on its command line, enables it, and
 * reads console lines (see the README) until "stop" or the end of input. It knows no plug-in's
 * commands; those come from the plug-in's plugin.yml.
 */
public final class Server {
    final Map<String, Player> players = new LinkedHashMap<>();
    final World world = new World("world");
    private final PluginManager pluginManager = new PluginManager();
    private final CommandSender console = message -> print("[console] " + ChatColor.stripColor(message));
    private final File jar;
    private final File root;
    private final PrintStream out;
    private JavaPlugin plugin;

    /** Enables the plug-in in jar, with plugins/ under root and every line printed to out. */
    public Server(File jar, File root, PrintStream out) throws Exception {
        this.jar = jar;
        this.root = root;
        this.out = out;
        Bukkit.server = this;
        enable();
    }

    public static void main(String[] args) throws Exception {
        if (args.length != 1) {
            System.err.println("Usage: java -jar server-standin-1.0.0-server.jar <plug-in jar>");
            System.exit(2);
        }
        Server server = new Server(new File(args[0]), new File("."), System.out);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null && server.handle(line)) {
            // each line is handled in the condition
        }
        server.disable();
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public File getPluginsFolder() {
        return new File(root, "plugins");
    }

    public void print(String line) {
        out.println(line);
    }

    /** Runs a command line, without its "/", through the plug-in command it names. */
    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.trim().split("\\s+");
        // Unlike a real server, which searches every registered command, this asks only the one
        // loaded plug-in for the first word, so built-in server commands count as unknown here.
        PluginCommand command = plugin.getCommand(words[0]);
        if (command == null) {
            sender.sendMessage("Unknown command. No plug-in declares /" + words[0] + ".");
            return false;
        }
        return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    /** Handles one console line; false once it is "stop". */
    public boolean handle(String line) {
        String[] words = line.trim().split("\\s+");
        try {
            if (words[0].equals("stop")) {
                return false;
            }
            if (words[0].equals("restart")) {
                disable();
                enable();
            } else if (words[0].equals("join") && (words.length == 2 || words.length == 3)) {
                // Offline, the account follows from the name, so what a player owns is still theirs
                // after a restart; a given account id plays a name that has passed to another account.
                UUID id = words.length == 3 ? UUID.fromString(words[2])
                        : UUID.nameUUIDFromBytes(("OfflinePlayer:" + words[1]).getBytes(StandardCharsets.UTF_8));
                // Unlike a real server, joining fires no join event and restores no saved state.
                // Each join puts a new player at 0, 64, 0 with an empty inventory and full health,
                // in place of any online player of that name.
                players.put(words[1].toLowerCase(), new Player(this, words[1], id, new Location(world, 0, 64, 0)));
                print(words[1] + " joined the game");
            } else if (words.length > 1 && words[1].startsWith("/")) {
                String commandLine = line.substring(line.indexOf('/') + 1);
                CommandSender sender = words[0].equals("console") ? console : online(words[0]);
                if (sender != null) {
                    dispatchCommand(sender, commandLine);
                }
            } else if (!words[0].isEmpty()) {
                playerVerb(words);
            }
        } catch (Exception exception) {
            print("Error: " + exception);
            for (Throwable cause = exception.getCause(); cause != null; cause = cause.getCause()) {
                print("  caused by " + cause);
            }
        }
        return true;
    }

    private void playerVerb(String[] words) {
        Player player = online(words[0]);
        if (player == null) {
            return;
        }
        if (words.length < 2) {
            print("Say what " + words[0] + " does.");
            return;
        }
        switch (words[1]) {
            case "hold" -> {
                Material material = Material.valueOf(words[2].toUpperCase());
                player.getInventory().setItemInMainHand(new ItemStack(material, words.length > 3 ? Integer.parseInt(words[3]) : 1));
            }
            case "move" -> player.teleport(at(player, words));
            case "hurt" -> {
                player.setHealth(Double.parseDouble(words[2]));
                player.setFoodLevel(Integer.parseInt(words[3]));
            }
            case "inv" -> {
                print("[" + player.getName() + "] health " + describe(player.getHealth()) + ", food " + player.getFoodLevel()
                        + ", at " + describe(player.getLocation()));
                printContents(player.getInventory());
            }
            case "left", "right" -> {
                ItemStack held = player.getInventory().getItemInMainHand();
                Action action = words[1].equals("left") ? Action.LEFT_CLICK_BLOCK : Action.RIGHT_CLICK_BLOCK;
                call(new PlayerInteractEvent(player, action, held.getType().isAir() ? null : held, new Block(at(player, words))));
            }
            case "break" -> call(new BlockBreakEvent(new Block(at(player, words)), player));
            case "place" -> call(new BlockPlaceEvent(new Block(at(player, words)), player));
            case "hit" -> {
                Player target = online(words[2]);
                if (target != null) {
                    call(new EntityDamageByEntityEvent(player, target));
                }
            }
            case "click" -> click(player, Integer.parseInt(words[2]));
            default -> print("Unknown verb " + words[1] + ".");
        }
    }

    /** The online player of that name, or null after saying there is none. */
    private Player online(String name) {
        Player player = players.get(name.toLowerCase());
        if (player == null) {
            print("No player " + name + " is online.");
        }
        return player;
    }

    /** A click that no listener cancels takes the slot's stack into the player's inventory. */
    private void click(Player player, int slot) {
        Inventory menu = player.getOpenInventory();
        if (menu == null) {
            print(player.getName() + " has no menu open.");
            return;
        }
        ItemStack item = menu.getItem(slot);
        if (call(new InventoryClickEvent(menu, slot)) && item != null && menu.getItem(slot) == item) {
            menu.setItem(slot, null);
            player.getInventory().addItem(item);
            print("[" + player.getName() + "] took " + describe(item));
        }
    }

    private boolean call(Event event) {
        pluginManager.callEvent(event);
        print(event.isCancelled() ? "cancelled" : "allowed");
        return !event.isCancelled();
    }

    /** A block position from words 2 to 4, in the player's world. */
    private static Location at(Player player, String[] words) {
        return new Location(player.getLocation().getWorld(), Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]));
    }

    public void printContents(Inventory inventory) {
        for (int slot = 0; slot < inventory.getSize(); slot++) {
            if (inventory.getItem(slot) != null) {
                print("  " + slot + ": " + describe(inventory.getItem(slot)));
            }
        }
    }

    public static String describe(Location location) {
        return location.getWorld().getName() + " " + describe(location.getX()) + " " + describe(location.getY()) + " " + describe(location.getZ());
    }

    private static String describe(double number) {
        return number == Math.rint(number) ? String.valueOf((long) number) : String.valueOf(number);
    }

    static String describe(ItemStack item) {
        StringBuilder text = new StringBuilder(item.getType() + " x" + item.getAmount());
        if (item.hasItemMeta() && item.getItemMeta().hasDisplayName()) {
            text.append(" \"").append(ChatColor.stripColor(item.getItemMeta().getDisplayName())).append('"');
        }
        List<String> lore = item.hasItemMeta() ? item.getItemMeta().getLore() : null;
        if (lore != null) {
            text.append(' ').append(ChatColor.stripColor(String.join(" | ", lore)));
        }
        return text.toString();
    }

    private void enable() throws Exception {
        plugin = JavaPlugin.load(jar, this);
        plugin.onEnable();
    }

    private void disable() {
        plugin.onDisable();
        pluginManager.clearPlugins();
        players.values().forEach(Player::closeInventory);
    }
}
