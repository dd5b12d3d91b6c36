/*
 * Handles a player's acceptance of a pending teleport request: it finds who asked, drops the
 * request, and moves the requester to the accepting player's current location, messaging both of
 * them.
 */
package dev.codex.lunasmp.command;

import dev.codex.lunasmp.LunaSmpPlugin;

import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public final class TpAcceptCommand implements CommandExecutor {

    private final LunaSmpPlugin plugin;

    public TpAcceptCommand(LunaSmpPlugin plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!(sender instanceof Player player)) {
            sender.sendMessage("Players only.");
            return true;
        }

        // A null result means this player has no request waiting, so nothing else runs.
        UUID requesterId = plugin.getTeleportRequestService().getRequester(player);
        if (requesterId == null) {
            player.sendMessage(plugin.color("&cNo pending teleport request."));
            return true;
        }

        Player requester = Bukkit.getPlayer(requesterId);
        // The request is cleared before the online check, so a request from someone who has since
        // logged off is dropped rather than left pending.
        plugin.getTeleportRequestService().clearRequest(player);
        if (requester == null) {
            player.sendMessage(plugin.color("&cThat player is no longer online."));
            return true;
        }

        requester.teleport(player.getLocation());
        requester.sendMessage(plugin.color("&aTeleport request accepted."));
        player.sendMessage(plugin.color("&aAccepted teleport request from &e" + requester.getName() + "&a."));
        return true;
    }
}
