/*
 * Teleports the player to one of their saved homes. The name defaults to "home", so a bare /home
 * reaches the location saved by a bare /sethome.
 */
package dev.codex.lunasmp.command;

import dev.codex.lunasmp.LunaSmpPlugin;

import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public final class HomeCommand implements CommandExecutor {
    private final LunaSmpPlugin plugin;

    public HomeCommand(LunaSmpPlugin plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!(sender instanceof Player player)) {
            sender.sendMessage("Players only.");
            return true;
        }
        String name = args.length > 0 ? args[0] : "home";
        Location location = plugin.getHomeService().getHome(player, name);
        // A null location means no home is saved under that name; the check comes first so
        // teleport is never handed null, and the success message is only sent after a real
        // teleport.
        if (location == null) {
            player.sendMessage(plugin.color("&cHome not found."));
            return true;
        }
        player.teleport(location);
        player.sendMessage(plugin.color("&aTeleported to home &e" + name + "&a."));
        return true;
    }
}
