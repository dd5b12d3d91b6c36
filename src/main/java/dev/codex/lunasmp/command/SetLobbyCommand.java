/*
 * Staff-only: stores the player's current location as the "lobby" warp that /lobby reads.
 */
package dev.codex.lunasmp.command;

import dev.codex.lunasmp.LunaSmpPlugin;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public final class SetLobbyCommand implements CommandExecutor {
    private final LunaSmpPlugin plugin;

    public SetLobbyCommand(LunaSmpPlugin plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!(sender instanceof Player player)) {
            sender.sendMessage("Players only.");
            return true;
        }
        // The staff check comes before the location is read, so a refused player changes nothing.
        if (!plugin.getStaffAccessService().canUseStaffTools(player)) {
            player.sendMessage(plugin.color("&cOnly the owner and configured admins can set lobby."));
            return true;
        }
        // The key "lobby" must match the one LobbyCommand reads, and the stored location carries
        // the player's facing as well as their position.
        plugin.getWarpService().setWarp("lobby", player.getLocation());
        player.sendMessage(plugin.color("&aLobby updated."));
        return true;
    }
}
