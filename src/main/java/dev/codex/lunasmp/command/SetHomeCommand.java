/*
 * Saves the player's current location as a named home through HomeService, with the name
 * defaulting to "home".
 */
package dev.codex.lunasmp.command;

import dev.codex.lunasmp.LunaSmpPlugin;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public final class SetHomeCommand implements CommandExecutor {
    private final LunaSmpPlugin plugin;

    public SetHomeCommand(LunaSmpPlugin plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!(sender instanceof Player player)) {
            sender.sendMessage("Players only.");
            return true;
        }
        String name = args.length > 0 ? args[0] : "home";
        // A false result is always reported as reaching the home limit, and the reply shows
        // getMaxHomes, e.g. "max number of homes: 3". Whether re-setting an existing name counts
        // against that limit is decided inside HomeService.
        boolean success = plugin.getHomeService().setHome(player, name);
        if (!success) {
            player.sendMessage(plugin.color("&cYou reached the max number of homes: &e" + plugin.getHomeService().getMaxHomes()));
            return true;
        }
        player.sendMessage(plugin.color("&aHome &e" + name + " &aset."));
        return true;
    }
}
