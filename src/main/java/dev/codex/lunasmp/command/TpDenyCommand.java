/*
 * Lets a player refuse the teleport request waiting for them. It reads the requester from the
 * plugin's teleport request service, clears the request there, and then tells both sides. The
 * requester id is read before the clear so that it can still be used for the message afterwards.
 */
package dev.codex.lunasmp.command;

import dev.codex.lunasmp.LunaSmpPlugin;

import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public final class TpDenyCommand implements CommandExecutor {

    private final LunaSmpPlugin plugin;

    public TpDenyCommand(LunaSmpPlugin plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!(sender instanceof Player player)) {
            sender.sendMessage("Players only.");
            return true;
        }

        UUID requesterId = plugin.getTeleportRequestService().getRequester(player);
        // A null requester means nothing is waiting for this player, so there is nothing to clear
        // or report.
        if (requesterId == null) {
            player.sendMessage(plugin.color("&cNo pending teleport request."));
            return true;
        }

        plugin.getTeleportRequestService().clearRequest(player);
        player.sendMessage(plugin.color("&cTeleport request denied."));
        // A requester who has left since asking is not told.
        Player requester = Bukkit.getPlayer(requesterId);
        if (requester != null) {
            requester.sendMessage(plugin.color("&e" + player.getName() + " &cdenied your teleport request."));
        }
        return true;
    }
}
