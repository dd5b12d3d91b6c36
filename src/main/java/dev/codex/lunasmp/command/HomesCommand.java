/*
 * Lists a player's home names on one comma-separated line, or says that none are set.
 */
package dev.codex.lunasmp.command;

import dev.codex.lunasmp.LunaSmpPlugin;

import java.util.Map;
import java.util.StringJoiner;

import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public final class HomesCommand implements CommandExecutor {
    private final LunaSmpPlugin plugin;

    public HomesCommand(LunaSmpPlugin plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!(sender instanceof Player player)) {
            sender.sendMessage("Players only.");
            return true;
        }
        Map<String, Location> homes = plugin.getHomeService().getHomes(player);
        // The empty case is handled first so the player never sees "Homes: " followed by nothing.
        if (homes.isEmpty()) {
            player.sendMessage(plugin.color("&cYou have no homes set."));
            return true;
        }
        StringJoiner joiner = new StringJoiner(", ");
        // Only the names are shown, in the key iteration order of the map HomeService returns. For
        // example, homes "base" and "farm" print "Homes: base, farm".
        homes.keySet().forEach(joiner::add);
        player.sendMessage(plugin.color("&eHomes: &f" + joiner));
        return true;
    }
}
