/*
 * Teleports any player to the warp stored under the key "lobby", the same key SetLobbyCommand
 * writes; no staff check applies.
 */
package dev.codex.lunasmp.command;

import dev.codex.lunasmp.LunaSmpPlugin;

import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public final class LobbyCommand implements CommandExecutor {
    private final LunaSmpPlugin plugin;

    public LobbyCommand(LunaSmpPlugin plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!(sender instanceof Player player)) {
            sender.sendMessage("Players only.");
            return true;
        }
        // A null result means no warp is stored under "lobby", which is reported as the lobby not
        // being set, and the player is not moved.
        Location location = plugin.getWarpService().getWarp("lobby");
        if (location == null) {
            player.sendMessage(plugin.color("&cLobby is not set."));
            return true;
        }
        player.teleport(location);
        player.sendMessage(plugin.color("&aSent you to lobby."));
        return true;
    }
}
