/*
 * Handles /delhome: removes the named home through HomeService and reports whether it was found.
 */
package dev.codex.lunasmp.command;

import dev.codex.lunasmp.LunaSmpPlugin;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public final class DelHomeCommand implements CommandExecutor {
    private final LunaSmpPlugin plugin;

    public DelHomeCommand(LunaSmpPlugin plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!(sender instanceof Player player)) {
            sender.sendMessage("Players only.");
            return true;
        }
        // The default "home" matches the one used by /sethome and /home, so a bare /sethome
        // followed by a bare /delhome removes the same entry.
        String name = args.length > 0 ? args[0] : "home";
        boolean deleted = plugin.getHomeService().deleteHome(player, name);
        player.sendMessage(plugin.color(deleted ? "&aDeleted home &e" + name + "&a." : "&cHome not found."));
        return true;
    }
}
