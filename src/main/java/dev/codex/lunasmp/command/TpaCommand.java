/*
 * Sends a teleport request from the player running the command to a named online player. It checks
 * the sender and the argument, looks up the target, records the request in the plugin's teleport
 * request service, and then messages both players. A later deny reads the request back from that
 * same service.
 */
package dev.codex.lunasmp.command;

import dev.codex.lunasmp.LunaSmpPlugin;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public final class TpaCommand implements CommandExecutor {

    private final LunaSmpPlugin plugin;

    public TpaCommand(LunaSmpPlugin plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!(sender instanceof Player player)) {
            sender.sendMessage("Players only.");
            return true;
        }
        // Only the first argument is used, and any extra words are ignored.
        if (args.length < 1) {
            player.sendMessage(plugin.color("&cUsage: /tpa <player>"));
            return true;
        }

        // Only an online player can accept, so the target is looked up by exact online name.
        Player target = Bukkit.getPlayerExact(args[0]);
        // getPlayerExact needs the whole name but ignores letter case, so ALEX finds alex while a
        // partial name finds nobody.
        if (target == null) {
            player.sendMessage(plugin.color("&cPlayer not found."));
            return true;
        }

        // One request per target: a newer request replaces the one waiting.
        plugin.getTeleportRequestService().createRequest(player, target);
        player.sendMessage(plugin.color("&aTeleport request sent to &e" + target.getName() + "&a."));
        target.sendMessage(plugin.color("&e" + player.getName() + " &awants to teleport to you. Type &e/tpaccept &aor &e/tpdeny&a."));
        return true;
    }
}
